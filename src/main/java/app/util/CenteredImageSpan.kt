/*
 * Draws an image span whose vertical center sits at the middle of the font's ascent-to-descent
 * band. getSize reserves line metrics around that center, and draw shifts the canvas to the same
 * center.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 图片垂直居中显示
 */
class CenteredImageSpan : ImageSpan {

    constructor(context: Context, resourceId: Int) : super(context, resourceId)

    constructor(drawable: Drawable, verticalAlignment: Int) : super(drawable, verticalAlignment)

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        baseline: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        canvas.save()

        // The text center is baseline + descent − (descent − ascent)/2, and subtracting half the
        // drawable height gives the drawable's top. For example, baseline 100, ascent −40, descent
        // 10 and a drawable 30 tall give 85 − 15 = 70.
        val transY = (baseline + paint.fontMetricsInt.descent
                - (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent) / 2
                - (drawable.bounds.bottom - drawable.bounds.top) / 2)

        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val rect = drawable.bounds

        fm?.let {
            val fontMetricsInt = paint.fontMetricsInt
            val fmDescent = fontMetricsInt.descent
            val fmAscent = fontMetricsInt.ascent
            val drawableHeight = rect.bottom - rect.top
            val center = fmAscent + (fmDescent - fmAscent) / 2
            val top = center - drawableHeight / 2

            it.top = top
            it.ascent = top
            it.descent = center + drawableHeight / 2
            it.bottom = center + drawableHeight / 2
        }

        // The width is the bounds' right edge, which equals the real width only when the bounds
        // start at left 0. With fm null, only this width is computed.
        return rect.right
    }
}
