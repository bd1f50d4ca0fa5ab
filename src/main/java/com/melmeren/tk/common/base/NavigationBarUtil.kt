package com.melmeren.tk.common.base

import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar
import e2.ColorHelper

/**
 * When dark navigation icons aren't supported, a plain white bar would leave light icons
 * unreadable, so a white/black blend is used.
 */
fun getNavigationBarColor(): Int {
    return if (!ImmersionBar.isSupportNavigationIconDark()) {
        ColorHelper.blend(Color.WHITE, Color.BLACK, 0.2f)
    } else {
        Color.WHITE
    }
}
