/*
 * A MagicIndicator IPagerIndicator that draws one fixed-size rounded bar at the bottom of the
 * view. The navigator first supplies the title positions through onPositionDataProvide. Every
 * onPageScrolled call then recomputes the bar's rectangle and gradient and redraws, so nothing is
 * drawn until the first scroll callback.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import app.ui.helper.numberToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A short rounded bar under the selected title, filled left to right with [colors] (color
 * strings such as "#222222"); it slides with the pager between two titles.
 */
class PagerIndicator(context: Context, private val colors: List<String>) : View(context), IPagerIndicator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * Empty until onPositionDataProvide runs; onPageScrolled returns early while a position has no
     * entry.
     */
    private var positions: List<PositionData> = emptyList()
    private val lineHeight = 3.numberToPx().toFloat()
    private val lineWidth = 16.numberToPx().toFloat()

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val current = positions.getOrNull(position) ?: return
        val next = positions.getOrNull(position + 1) ?: current
        val currentCenter = (current.mContentLeft + current.mContentRight) / 2f
        val nextCenter = (next.mContentLeft + next.mContentRight) / 2f
        // Example: centres at 100 and 200 px with offset 0.25 give 125. On the last title, next
        // falls back to current.
        val center = currentCenter + (nextCenter - currentCenter) * positionOffset
        rect.set(center - lineWidth / 2, height - lineHeight, center + lineWidth / 2, height.toFloat())
        paint.shader = LinearGradient(
            rect.left, 0f, rect.right, 0f,
            colors.map { Color.parseColor(it) }.toIntArray().takeIf { it.size > 1 } ?: intArrayOf(Color.BLACK, Color.BLACK),
            null, Shader.TileMode.CLAMP
        )
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint)
    }
}
