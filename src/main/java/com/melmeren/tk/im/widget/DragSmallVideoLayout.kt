/*
 * Sets a touch listener on the fl_small_player child after inflation; the layout has no other drag
 * logic. A gesture becomes a drag once the pointer passes the touch slop, and then moves the
 * child. Otherwise it stays a tap and fires the callback on release.
 */
package com.melmeren.tk.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.melmeren.tk.im.R
import kotlin.math.abs

/**
 * 视频通话页的根布局：小窗（fl_small_player）可拖动，停在页面范围内；点一下小窗回调 [setCallback]（切换大小画面）
 */
class DragSmallVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var callback: (() -> Unit)? = null

    fun setCallback(block: () -> Unit) {
        callback = block
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Without that child no listener is set, and the layout acts as a plain FrameLayout.
        val small = findViewById<View>(R.id.fl_small_player) ?: return
        // These locals are captured by the listener and hold one gesture's state; each ACTION_DOWN
        // resets them.
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        small.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    // The view's own position is the base, so moves are offsets from where the
                    // drag began, not from the finger's place inside the view.
                    startX = view.x
                    startY = view.y
                    dragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once dragging, it stays so until the next press, even if the finger comes
                    // back inside the slop.
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragging = true
                    if (dragging) {
                        // The window is kept wholly inside this layout.
                        view.x = (startX + dx).coerceIn(0f, (width - view.width).toFloat().coerceAtLeast(0f))
                        // coerceAtLeast(0) keeps the range valid when the child is larger than the
                        // layout, pinning it at 0. Example: width 1080, child 300, start 700 and
                        // dx 500 give 1200, clamped to 780.
                        view.y = (startY + dy).coerceIn(0f, (height - view.height).toFloat().coerceAtLeast(0f))
                    }
                }

                MotionEvent.ACTION_UP -> if (!dragging) callback?.invoke()
            }
            // Returning true consumes every event, so the child receives the whole gesture.
            true
        }
    }
}
