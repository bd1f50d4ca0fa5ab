/*
 * A RecyclerView whose dispatchTouchEvent always returns false, so neither it nor its items
 * receive touches and the gesture stays with the parent.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 只展示不响应触摸的列表：触摸不分发给列表和它的子项，交给外层条目处理（如整条点击）
 */
class NoTouchRV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = false
}
