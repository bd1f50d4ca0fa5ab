/*
 * Shows each emoji held by EmojiManager as a cell, taking both the cell count and each cell's text
 * from EmojiManager by position. Tapping a cell sends its trimmed text to the listener set through
 * setOnSearchSubmitListener, and taps do nothing until a listener is set.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiItemBinding
import app.user.EmojiManager

class SearchAdapter(val context: Context) :
    RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {
    private var listener: OnSearchSubmitListener? = null

    override fun getItemCount(): Int = EmojiManager.getEmojiCount()

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val emojiText = EmojiManager.getEmojiText(position)
        holder.binding.emojiText.text = emojiText
        holder.itemView.setOnClickListener {
            // The text is read back from the view when tapped, not taken from the emojiText value
            // captured at bind time.
            listener?.onSubmit(holder.binding.emojiText.text.toString().trim())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val inflate = EmojiItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return SearchViewHolder(inflate)
    }

    fun setOnSearchSubmitListener(listener: OnSearchSubmitListener) {
        this.listener = listener
    }

    inner class SearchViewHolder(val binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnSearchSubmitListener {
        fun onSubmit(key: String)
    }

}
