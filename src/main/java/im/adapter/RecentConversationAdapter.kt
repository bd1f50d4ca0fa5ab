/*
 * Shows recent conversations as rows built from StoreShareItemBinding, each with face image and
 * display name, and passes the tapped conversation to onItemClick. RecyclerView inflates rows
 * through onCreateViewHolder and fills them through onBindViewHolder. The context and data are
 * public vals.
 */
package im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.StoreShareItemBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.ImRecentConversation

class RecentConversationAdapter(
    val context: Context,
    val data: List<ImRecentConversation>,
    val onItemClick: (ImRecentConversation) -> Unit = {},
) :
    RecyclerView.Adapter<RecentConversationAdapter.ItemHolder>() {

    inner class ItemHolder(val binding: StoreShareItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val recentConversation = data[position]
        val binding = holder.binding

        // The conversation's faceUrl and showName fill the same avatar and nickname views that the
        // friend adapters use.
        holder.binding.ivPortrait.setPortraitAndFrame(recentConversation.faceUrl, "")
        binding.tvNickName.text = recentConversation.showName
        // The listener is set on each bind, so a recycled row reports its current conversation.
        holder.itemView.nonDoubleClick { onItemClick(recentConversation) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = StoreShareItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }
}
