/*
 * A LinearLayoutManager whose vertical scrolling can be switched off and on at run time through a
 * flag.
 */
package com.melmeren.tk.im.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 可关闭竖向滚动的 LinearLayoutManager
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Both must hold, the flag and the manager's own vertical orientation; horizontal scrolling is
     * untouched.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
