/*
 * Applies page-wide effects: a grayscale filter driven by a remembered level, a transparent status
 * bar, top padding for the status bar and a tap pulse. applyColorLevel has to run before
 * setupDecorView, which only reads the stored level.
 */
package app.util

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import app.ui.helper.getStatusBarHeight

/**
 * 状态栏与页面整体效果：透明状态栏、顶部留出状态栏高度，以及重要纪念日的灰色模式（配置的 importantEventColorLevel 大于 0 时）
 */
object StatusBarUtil {
    private var colorLevel = 0

    /** 记下配置的灰度等级，之后 setupDecorView 按它处理页面 */
    fun applyColorLevel(level: Int) {
        colorLevel = level
    }

    /** 灰度等级大于 0 时把整个页面画成灰色 */
    fun setupDecorView(decorView: View) {
        if (colorLevel > 0) {
            // Zero saturation turns every color gray. Rendering the whole decor view through a
            // hardware layer with this paint applies it to all children.
            val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            decorView.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    /** 内容延伸到透明的状态栏下面 */
    @Suppress("DEPRECATION")
    fun applyTransparent(view: View) {
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        var context = view.context
        // A view may hold a wrapped context, so base contexts are unwrapped until an Activity
        // appears; if none does, the status bar color is left alone.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.window?.statusBarColor = Color.TRANSPARENT
    }

    /** 顶部留出状态栏的高度 */
    fun adaptView(view: View) {
        // Adds to the existing padding, so a second call pads twice.
        view.setPadding(view.paddingLeft, view.paddingTop + view.context.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** 轻微放大再还原，提示点击 */
    fun pulse(view: View) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
        }.start()
    }
}
