/*
 * Lets a banner be flicked away upward. A plain press follows the normal click path, while an
 * upward move past the touch slop turns into a drag that moves the view with the finger. On
 * release the banner either slides out and hides or springs back. downY and dragging carry the
 * gesture's state from ACTION_DOWN to UP or CANCEL.
 */
package com.melmeren.tk.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 新消息横幅：点击走 OnClickListener；向上拖动时跟手上移，松手时拖过三分之一高度则滑出并隐藏，否则回弹
 */
class DragMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is screen-based, so moving the view by translationY does not shift the
                // reference point the way view-local y would.
                downY = event.rawY
                dragging = false
                // Taken even without a click listener, so the rest of the gesture arrives here.
                super.onTouchEvent(event)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (!dragging && dy < -touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // The press is cancelled, so lifting the finger after a drag is not a click.
                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    translationY = dy.coerceAtMost(0f)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    settle()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun settle() {
        // Example: a view 90 px high released at -40 is past the 30 px third, so it slides to -90
        // and becomes GONE, keeping that offset. Released at -20, it springs back to 0.
        if (-translationY > height / 3f) {
            animate().translationY(-height.toFloat()).withEndAction { visibility = View.GONE }.start()
        } else {
            animate().translationY(0f).start()
        }
    }
}
