/*
 * Chat list that lets its host plug in a PanelSwitchHelper and a load-more listener. Every press
 * first resets the panel. Every scroll that settles at the top calls the listener.
 */
package com.melmeren.tk.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper

/**
 * 聊天消息列表：按下列表时收起键盘和表情面板；滑到顶部停下时回调加载更早的消息
 */
class AutoHidePanelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Null until the host sets it; presses then only scroll.
     */
    private var panelSwitchHelper: PanelSwitchHelper? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setPanelSwitchHelper(helper: PanelSwitchHelper?) {
        panelSwitchHelper = helper
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    fun scrollToBottom() {
        // With no adapter or an empty one nothing scrolls; with 5 items it jumps to position 4.
        val count = adapter?.itemCount ?: 0
        if (count > 0) scrollToPosition(count - 1)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // The reset runs on every press, and the event is still passed on, so the list scrolls
            // as usual.
            panelSwitchHelper?.resetState()
        }
        return super.onTouchEvent(e)
    }

    /**
     * The listener may be called again each time the list settles at the top, so it must cope with
     * repeated calls.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // A scroll that comes to rest with nothing above it asks for older messages; 0 is the top
        // position.
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1)) {
            onLoadMoreListener?.onLoadMore(0)
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore(position: Int)
    }
}
