/*
 * Installs a click handler that filters repeated clicks, with or without a press effect. With the
 * effect, a gesture detector receives the view's touches, toggles press state, triggers long
 * clicks and delivers confirmed single taps. Without it, NonDoubleClickListener decides which
 * clicks pass.
 */
package app.ui.helper

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.util.ClickGuard
import app.util.NonDoubleClickListener
import app.util.ViewPressHelper

/**
 * 设置自定义的View点击监听器,带有点击和长按的监听器.支持统一按压效果的监听器。
 *
 * @param isAnim 是否启用按压效果
 * @param onClickListener 点击回调
 */
@SuppressLint("ClickableViewAccessibility")
fun <T : View> T.nonDoubleClick(
    isAnim: Boolean = true,
    onClickListener: View.OnClickListener
) {
    if (isAnim) {
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event lets the detector keep receiving the gesture's later events.
            override fun onDown(event: MotionEvent?): Boolean = true
            override fun onLongPress(event: MotionEvent?) {
                this@nonDoubleClick.runCatching {
                    super.onLongPress(event)
                    performLongClick()
                }
            }

            override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                if (ClickGuard.isEnabled()) {
                    val id = this@nonDoubleClick.id
                    val lastViewId = ClickGuard.lastViewId()
                    // A tap on the same ID as the last delivered one is swallowed only while the
                    // guard is enabled.
                    if (lastViewId != null && id == lastViewId) {
                        return true
                    }
                }
                ClickGuard.setLastViewId(this@nonDoubleClick.id)
                onClickListener.onClick(this@nonDoubleClick)
                return true
            }
        }).apply {
            this@nonDoubleClick.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> ViewPressHelper.setPressed(this@nonDoubleClick, true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> ViewPressHelper.setPressed(this@nonDoubleClick, false)
                }
                // Returning the detector's result consumes the touches, so the view's own click
                // handling is bypassed and long clicks come from onLongPress instead.
                this.onTouchEvent(event)
            }
        }
    } else {
        setOnClickListener(object : NonDoubleClickListener() {
            override fun onSingleClick(v: View?) {
                super.onSingleClick(v)
                v?.let {
                    onClickListener.onClick(v)
                }
            }
        })
    }


}
