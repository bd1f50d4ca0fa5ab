/*
 * Wraps InputMethodManager calls to show, hide, toggle and query the soft keyboard, and infers
 * keyboard visibility from layout changes. addKeyboardVisibilityListener attaches a
 * KeyboardLayoutListener to the content view's tree observer. On every global layout, that
 * listener compares the decor view's height with its visible display frame and reports the result
 * to the caller's listener.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {
    /**
     * 键盘可见性监听接口
     */
    interface KeyboardVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * 延迟显示键盘的实现
     */
    private fun showKeyboardDelayed(target: View, inputMethodManager: InputMethodManager) {
        target.requestFocus()
        // Focus is requested first so the input method has a focused view to attach to.
        inputMethodManager.showSoftInput(target, 16)
    }

    /**
     * 将dp转换为px
     */
    fun dpToPx(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 100dp at density
        // 2.75 gives 275.5, which truncates to 275.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 检测键盘是否激活
     */
    fun isKeyboardActive(context: Context, view: View?): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isActive(view)
    }

    /**
     * 监听键盘可见性变化
     */
    fun addKeyboardVisibilityListener(activity: Activity, listener: KeyboardVisibilityListener?) {
        val rootView = activity.findViewById<View>(android.R.id.content)
        val window = activity.window
        val decorView = window.decorView
        if (decorView == null) {
            return
        }
        val globalListener = KeyboardLayoutListener(listener, decorView)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
    }

    /**
     * 延迟显示键盘
     */
    fun showKeyboard(target: View) {
        val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The show call is posted to run 88 ms later on the view's handler rather than
        // immediately.
        target.postDelayed({
            showKeyboardDelayed(target, imm)
        }, 88L)
    }

    /**
     * 切换键盘显示状态
     */
    fun toggleKeyboard(target: View) {
        val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, 0)
    }

    /**
     * 键盘可见性监听实现类
     */
    private class KeyboardLayoutListener(
        private val listener: KeyboardVisibilityListener?,
        private val rootView: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        private val rect = Rect()
        /**
         * Computed once per listener from the system density, so density 3 makes it 300px.
         */
        private val threshold = Math.round(KeyboardUtil.dpToPx(100f).toFloat())

        override fun onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(rect)
            // Full root height minus visible frame height. For example, 2400 − 1500 = 900, which
            // is above 300, so the keyboard is reported visible. The listener is called on every
            // layout pass, even when visibility has not changed.
            val heightDiff = rootView.rootView.height - rect.height()
            val isVisible = heightDiff > threshold
            listener?.onVisibilityChanged(isVisible)
        }
    }
}
