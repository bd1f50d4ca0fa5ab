/*
 * Marks a view pressed and dims it to 60% opacity, back to full on release.
 */
package app.util

import android.view.View

/**
 * 统一的按压效果：按下时半透明
 */
object ViewPressHelper {
    fun setPressed(view: View, pressed: Boolean) {
        view.isPressed = pressed
        view.alpha = if (pressed) 0.6f else 1f
    }
}
