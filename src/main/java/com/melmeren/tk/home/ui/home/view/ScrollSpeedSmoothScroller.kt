/*
 * A smooth scroller that brings the target item to the top of the list, taking a fixed time per
 * pixel that scales with screen density.
 */
package com.melmeren.tk.home.ui.home.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollSpeedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        // The target's top edge lines up with the list's top, rather than the list scrolling only
        // as far as needed.
        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Gives milliseconds per pixel: at 480 dpi, 150 / 480 = 0.3125 ms.
        return SPEED / displayMetrics!!.densityDpi
    }

    companion object {
        private const val SPEED = 150f
    }
}
