/*
 * Drops the clicks that ClickGuard marks as fast. The guard is app-wide, so any guarded tap blocks
 * the others for 500 ms.
 */
package app.util

import android.view.View

/**
 * 过滤快速重复点击的点击监听
 */
abstract class NonDoubleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickGuard.isFastClick()) onSingleClick(v)
    }

    open fun onSingleClick(v: View?) {}
}
