/*
 * Configures an activity's window for pages that host web content.
 */
package app.util

import android.app.Activity
import android.graphics.PixelFormat
import android.view.WindowManager

/**
 * 页面窗口设置
 */
object ActivityUtils {
    /**
     * Web pages: hardware-accelerated, translucent window (video and transparent pages draw
     * without flicker), and the page resizes above the keyboard.
     */
    fun setup(activity: Activity) {
        // Passing the flag as both value and mask turns hardware acceleration on without changing
        // any other window flag.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        activity.window.setFormat(PixelFormat.TRANSLUCENT)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
