/*
 * Adapts a mutable message list to a RecyclerView list that starts with extraCount header rows, so
 * each adapter position is the data index plus extraCount. Callers change mData, with
 * appendMessages adding at the end, and then report the change through onRangeChanged, which turns
 * it into RecyclerView notifications. The attached AutoHidePanelRecyclerView is kept in panel so
 * refreshPanel can scroll it to the bottom. Header positions get view type 1048576, other rows
 * take their message's msgType, and one factory builds every holder.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chatui.ImageIndexProvider
import app.im.callback.ChatAdapter
import app.im.callback.ChatConfig
import app.im.callback.PositionResolver
import app.im.ui.MessageViewHolder
import app.im.ui.ProfileHeaderHolder
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.widget.AutoHidePanelRecyclerView

class MessageActionListener(
    val mData: MutableList<ImMessageInfo>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatAdapter, PositionResolver, ImageIndexProvider {
    /**
     * Set only in onAttachedToRecyclerView, so refreshPanel does nothing before the adapter is
     * attached.
     */
    var panel : AutoHidePanelRecyclerView? = null
    /**
     * Handed to each MessageViewHolder just before it is bound.
     */
    var callback : ChatConfig? = null
    /**
     * Number of leading header rows; every data index is shifted by this amount to get its adapter
     * position.
     */
    var extraCount = 1

    @SuppressLint("NotifyDataSetChanged")
    override fun onRangeChanged(rangeType: Int, eventData: Int) {
        when (rangeType) {
            0 -> {
                if (eventData == 0) {
                    notifyItemChanged(0)
                } else {
                    // A nonzero eventData counts rows added at the front of mData, so they are
                    // inserted just after the header rows.
                    notifyItemRangeInserted(extraCount, eventData)
                }
            }

            2 -> {
                // The new rows are the last eventData items already in mData: with extraCount 1,
                // 10 items and eventData 3, positions 8 to 10 are inserted.
                notifyItemRangeInserted(extraCount + mData.size - eventData, eventData)
                refreshPanel()
            }

            5 -> {
                notifyItemRemoved(eventData)
                notifyDataSetChanged()
            }

            4 -> {
                notifyDataSetChanged()
            }

            6 -> notifyItemChanged(eventData)
            else -> {
            }
        }
    }

    /**
     * Only changes the list; a call to onRangeChanged(2, n) must follow so the view learns of the
     * n new rows at the end.
     */
    fun appendMessages(messageList: MutableList<ImMessageInfo>) {
        mData.addAll(messageList)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException if the adapter is attached to any other RecyclerView
        // type.
        panel = recyclerView as AutoHidePanelRecyclerView
        panel?.setItemViewCacheSize(5)
    }

    override fun indexOfUrl(url: Any): Int {
        for (i in mData.indices) {
            val timMessage = mData[i].timMessage

            // 3：图片消息
            val isMatched : Boolean = if (timMessage != null && timMessage.elemType == 3) {
                val imgList = timMessage.imageElem.imageList

                // 只比较第一张类型为 0（原图）的图片
                imgList.firstOrNull { it.type == 0 }?.url == url
            } else false

            if (isMatched) {
                // A match returns i + 1, one past the data index.
                return i + 1
            }
            
        }
        return -1 + 1
    }

    override fun refreshPanel() {
        panel?.scrollToBottom()
    }

    override fun getItem(position: Int): ImMessageInfo {
        // With extraCount 1, position 3 maps to index 2, and position 0 gives -1, which is clamped
        // to 0 below; with an empty mData every position yields a new ImMessageInfo.
        val newPos = position - extraCount
        if (newPos > mData.size - 1) {
            return ImMessageInfo()
        }
        val index = if (newPos < 0) 0 else newPos
        if (mData.size <= index) {
            return ImMessageInfo()
        }
        return mData[index]
    }

    override fun getItemCount(): Int {
        return mData.size + extraCount
    }

    override fun getItemViewType(position: Int): Int {
        // 1048576：头部类型
        return if (extraCount != 0 && position < extraCount) {
            1048576
        } else getItem(position).msgType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileHeaderHolder -> {
                // Header rows are bound with no message and their raw adapter position.
                holder.bind2(null, position)
            }

            is MessageViewHolder -> {
                val item = getItem(position)
                // The config is set before bind2 so the holder has it while binding, and the
                // position passed is the data index, not the adapter position.
                holder.chatConfig = callback
                holder.bind2(item, position - extraCount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type, the header type included, goes through the same factory, which also
        // receives this adapter.
        return MessageViewHolder.create(parent, this, viewType)
    }
}
