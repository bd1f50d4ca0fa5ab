/*
 * Builds the eight-value corner array from four radii given in dp.
 */
package app.util

import app.ui.helper.numberToPx

/**
 * Corner radii for GradientDrawable.cornerRadii.
 */
object BaseViewModel {
    /** Radii in dp, in the order top-left, top-right, bottom-left, bottom-right; the result is in px. */
    fun cornerRadii(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int): FloatArray {
        val tl = topLeft.numberToPx().toFloat()
        val tr = topRight.numberToPx().toFloat()
        val bl = bottomLeft.numberToPx().toFloat()
        val br = bottomRight.numberToPx().toFloat()
        // Each corner takes an x and a y value, clockwise from top-left, so bottom-right comes
        // before bottom-left, unlike the parameter order.
        return floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }
}
