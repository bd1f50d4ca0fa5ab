/*
 * A SeekBar that paints its current progress number centred above the thumb, in a band of extra
 * top padding reserved at construction.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.melmeren.tk.common.R

/**
 * 在滑块上方显示当前进度值的 SeekBar
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        color = context.getColor(R.color.color_222222)
        textAlign = Paint.Align.CENTER
    }
    /**
     * The band is one line of 12sp text plus 4dp, rounded down to whole pixels.
     */
    private val textHeight = (textPaint.fontSpacing + 4 * resources.displayMetrics.density).toInt()

    init {
        // The value is drawn in extra top padding, so the track and thumb keep their own space.
        setPadding(paddingLeft, paddingTop + textHeight, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bounds = thumb?.bounds ?: return
        // The thumb's bounds are relative to the padded track start, shifted by the thumb offset.
        val x = paddingLeft - thumbOffset + bounds.exactCenterX()
        // The baseline is lifted by the font descent so the text ends at the bottom of the band;
        // with no thumb, nothing is drawn.
        canvas.drawText(progress.toString(), x, textHeight - textPaint.descent(), textPaint)
    }
}
