/*
 * Shows each TopicBean's content in one row and passes taps to onItemClick, along with the topic
 * and its adapter position. mData is held by reference, so the row count follows whatever that
 * list currently holds.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemP2pTopicBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.TopicBean

/**
 * The topics row above the chat input: one chip per topic; a tap hands the topic and its position
 * to onItemClick.
 */
class MessageTopicAdapter(
    val context: Context,
    val mData: List<TopicBean>,
    val onItemClick: (TopicBean, Int) -> Unit,
) : RecyclerView.Adapter<MessageTopicAdapter.TopicViewHolder>() {

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder =
        TopicViewHolder(ItemP2pTopicBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val bean = mData[position]
        holder.binding.tvContent.text = bean.content
        // The position is read when the tap happens, not at bind, so it reflects later moves,
        // while bean is the topic captured at bind.
        holder.binding.root.nonDoubleClick { onItemClick(bean, holder.bindingAdapterPosition) }
    }

    inner class TopicViewHolder(val binding: ItemP2pTopicBinding) : RecyclerView.ViewHolder(binding.root)
}
