/*
 * Picks the navigation bar color: light gray when ImmersionBar reports dark navigation icons
 * unsupported, otherwise white.
 */
package com.melmeren.tk.common.base

import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar
import androidx.core.graphics.ColorUtils

fun getNavigationBarColor(): Int {
    return if (!ImmersionBar.isSupportNavigationIconDark()) {
        // A 0.2 ratio mixes 80% white with 20% black.
        ColorUtils.blendARGB(Color.WHITE, Color.BLACK, 0.2f)
    } else {
        Color.WHITE
    }
}
