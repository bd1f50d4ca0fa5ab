/*
 * Shows a fixed list of messages with no header rows, so adapter positions equal list indexes. It
 * implements the same chat callbacks as a message list: onRangeChanged turns change codes into
 * RecyclerView notifications, and the attached AutoHidePanelRecyclerView is stored so refreshPanel
 * can scroll to the bottom. Every row is built and bound as a MediaMessageViewHolder, which
 * receives the OnItemCheckListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chatui.ImageIndexProvider
import app.im.callback.ChatAdapter
import app.im.callback.OnItemCheckListener
import app.im.callback.PositionResolver
import app.im.holder.MediaMessageViewHolder
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.widget.AutoHidePanelRecyclerView

/**
 * mData is a read-only List here; the adapter never adds or removes items, so its owner changes
 * the list before calling onRangeChanged.
 */
class MessageReportAdapter(
    val mData: List<ImMessageInfo>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatAdapter, PositionResolver, ImageIndexProvider {
    var panel : AutoHidePanelRecyclerView? = null
    /**
     * Passed to each MediaMessageViewHolder before it is bound.
     */
    var callback : OnItemCheckListener? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onRangeChanged(rangeType: Int, eventData: Int) {
        when (rangeType) {
            0 -> {
                // Zero refreshes row 0; any other value counts rows inserted at the top of the
                // list.
                if (eventData == 0) {
                    notifyItemChanged(0)
                } else {
                    notifyItemRangeInserted(0, eventData)
                }
            }

            2 -> {
                // The last eventData rows of mData are new, then the panel is asked to refresh.
                notifyItemRangeInserted(mData.size - eventData, eventData)
                refreshPanel()
            }

            5 -> {
                // One row is removed and then the whole list is reset, so every visible row is
                // rebound.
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

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Throws ClassCastException if the RecyclerView is not an AutoHidePanelRecyclerView.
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
                // This adapter has no header row, so a match returns i.
                return i
            }

        }
        // A miss returns -1.
        return -1
    }

    override fun refreshPanel() {
        panel?.scrollToBottom()
    }

    override fun getItem(position: Int): ImMessageInfo {
        // No bounds check here: a position outside mData throws IndexOutOfBoundsException.
        return mData[position]
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).msgType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past the end return with the holder left unbound, before getItem can
        // throw.
        if (mData.isEmpty() || position >= mData.size){
            return
        }
        // Only a MediaMessageViewHolder is bound; a holder of any other type is left as it is.
        when (holder) {
            is MediaMessageViewHolder -> {
                val item = getItem(position)
                holder.setCallback(callback)
                holder.bind(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaMessageViewHolder.create(parent, this, viewType)
    }
}
