/*
 * Shows a list of close-friend entries as rows built from StoreShareItemBinding, each with avatar,
 * nickname and an intimacy value when one exists, and passes the tapped entry to onItemClick.
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it for a
 * position. getItemCount reads data.size on each call, so the row count follows the list that was
 * passed in.
 */
package im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.StoreShareItemBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse

class CloseFriendAdapter(
    private val context: Context,
    private val data: List<ImCloseFriendResponse>,
    val onItemClick: (ImCloseFriendResponse) -> Unit = {},
) :
    RecyclerView.Adapter<CloseFriendAdapter.ItemHolder>() {
    override fun getItemCount(): Int = data.size

    inner class ItemHolder(val binding: StoreShareItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // This runs on every bind, so a recycled holder's listener is replaced by one for its current
    // entry.
    fun bindItemClick(storeInfo: ImCloseFriendResponse, holder: ItemHolder) {
        holder.itemView.nonDoubleClick { onItemClick(storeInfo) }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val storeInfo = data[position]
        val binding = holder.binding

        holder.binding.ivPortrait.setPortraitAndFrame(storeInfo.avatar, "")
        binding.tvNickName.text = storeInfo.nickname
        // A null degree hides the label with GONE, so it takes no space. The VISIBLE branch is
        // still needed because a recycled row may have been hidden by an earlier entry.
        if (storeInfo.degree != null) {
            binding.tvIntimacy.text = storeInfo.degree.toString()
            binding.tvIntimacy.visibility = View.VISIBLE
        } else {
            binding.tvIntimacy.visibility = View.GONE
        }
        bindItemClick(storeInfo, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = StoreShareItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }
}
