/*
 * Keeps app-wide click state in one object: the last tapped view id, readable for 500 ms, and the
 * time of the last accepted click.
 */
package app.util

import android.os.SystemClock

/**
 * 防重复点击：记住最近一次点击的 View id（短时有效），以及按时间间隔过滤快速点击
 */
object ClickGuard {
    private const val SAME_VIEW_WINDOW = 500L
    private var lastId: Int? = null
    private var lastIdTime = 0L
    private var lastClickTime = 0L

    fun isEnabled(): Boolean = true

    fun lastViewId(): Int? = lastId?.takeIf { SystemClock.elapsedRealtime() - lastIdTime < SAME_VIEW_WINDOW }

    fun setLastViewId(id: Int) {
        lastId = id
        lastIdTime = SystemClock.elapsedRealtime()
    }

    fun isFastClick(interval: Long = SAME_VIEW_WINDOW): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < interval
        // Only accepted clicks move the baseline: with a 500 ms interval, taps 300 and 600 ms
        // after an accepted one are rejected and accepted.
        if (!fast) lastClickTime = now
        return fast
    }
}
