/*
 * Hides the keyboard when the focused view is an EditText; any other focus, or none, does nothing.
 */
package app.util

import android.app.Activity
import android.widget.EditText

/**
 * 页面触摸时收起输入框的软键盘
 */
object TouchHandler {
    fun handle(activity: Activity) {
        val focus = activity.currentFocus as? EditText ?: return
        KeyboardUtil.hideKeyboard(focus)
    }
}
