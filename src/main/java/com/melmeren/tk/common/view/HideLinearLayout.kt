/*
 * A LinearLayout that skips drawing any child whose laid-out right edge, in this layout's
 * coordinates, passes the right padding line. Overflowing children disappear entirely while still
 * taking layout space.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 横向排列，放不下的子 View 不绘制（如昵称后面的称号、挂件被挤出时隐藏）
 */
class HideLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // A child whose right edge passes the content area is not drawn at all rather than cut.
        if (child.right > width - paddingRight) return false
        return super.drawChild(canvas, child, drawingTime)
    }
}
