/*
 * A RecyclerView that declines a gesture whose ACTION_DOWN lands on no child, letting the parent
 * handle it. A press starting on a child goes through normal RecyclerView handling, scrolling
 * included.
 */
package com.melmeren.tk.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 动态里的图片网格：点在图片上由图片处理，点在图片之间的空白处交给外层条目（进入详情）
 */
class PhotoRV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // A press that starts on no photo is not taken, so the parent row gets the click.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && findChildViewUnder(e.x, e.y) == null) {
            return false
        }
        return super.onTouchEvent(e)
    }
}
