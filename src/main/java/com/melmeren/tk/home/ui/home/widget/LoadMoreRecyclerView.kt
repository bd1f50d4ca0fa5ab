/*
 * A RecyclerView that asks its listener to load more, passing position 0, when scrolling stops at
 * the top of a list that does not fit fully on screen. scrollToBottom jumps to the last adapter
 * item. A LinearLayoutManager and an adapter must be set before scrolling goes idle, because both
 * are force-cast or force-unwrapped.
 */
package com.melmeren.tk.home.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context!!, attrs, defStyleAttr) {

    private var onLoadMoreListener: OnLoadMoreListener? = null

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) { // 滚动停止时
            // Any other layout manager makes this cast throw a ClassCastException.
            val layoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Example: with 20 items and positions 0 to 7 fully visible, 8 < 20, so onLoadMore(0)
            // fires. With 5 items all visible, 5 < 5 is false and nothing fires.
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

            // 当第一个元素完全可见时且不是所有内容都完全可见，说明到达顶部并可以加载更多
            if (firstVisibleItem == 0 && (lastVisibleItem - firstVisibleItem + 1) < adapter!!.itemCount) {
                onLoadMoreListener?.onLoadMore(0)
            }
        }
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore(position: Int)
    }

    fun scrollToBottom() {
        if (adapter != null) {
            scrollToPosition(adapter!!.itemCount - 1)
        }
    }
}
