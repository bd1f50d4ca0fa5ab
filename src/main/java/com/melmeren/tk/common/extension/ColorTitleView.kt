/*
 * Pager tab title that changes its size and paint style when the navigator selects or deselects
 * it. Selected titles get the larger size, fake bold and a thin fill-and-stroke outline.
 * Deselected ones go back to a plain fill.
 */
package com.melmeren.tk.common.extension

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ColorTitleView(
    context: Context,
    private val selectedTextSize: Float,
    private val normalTextSize: Float
) : SimplePagerTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = normalTextSize
        paint.strokeWidth = 0.4F
        paint.style = Paint.Style.FILL
        paint.typeface = Typeface.DEFAULT
        paint.isFakeBoldText = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = selectedTextSize
        paint.isFakeBoldText = true
        // FILL_AND_STROKE with stroke width 0.5 thickens the glyph edges; onDeselected sets the
        // style back to FILL, so the stroke stops drawing.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.typeface = Typeface.DEFAULT
        paint.strokeWidth = 0.5F
    }
}
