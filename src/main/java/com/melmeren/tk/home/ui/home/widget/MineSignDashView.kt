/*
 * Draws a dashed horizontal line through the vertical middle of the view. The line is red up to
 * progress sixths of the width and grey for the rest. onSizeChanged caches the size the drawing
 * uses, and setProgress caps the value at 6 and redraws.
 */
package com.melmeren.tk.home.ui.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.helper.numberToPx

class MineSignDashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set only in onSizeChanged, so both stay 0 and the line has no length until the first layout.
     */
    private var width = 0
    private var height = 0

    private val paint = Paint()
    /**
     * Progress is counted in sixths of the width. The default of 6 makes the whole line red.
     */
    private var progress = 6

    init {
        paint.apply {
            strokeWidth = 1.numberToPx().toFloat()
            style = Paint.Style.STROKE
            // Dash on-length, gap and phase come from numberToPx of 2, 5 and 5.
            pathEffect = DashPathEffect(floatArrayOf(2.numberToPx().toFloat(), 5.numberToPx().toFloat()),5.numberToPx().toFloat())
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.save()

        // Integer division happens first. Example: width 100 and progress 4 give 100/6 = 16 and
        // 16*4 = 64. Even progress 6 reaches only 96, leaving 4 px grey.
        val dashLength = width/6 * progress

        paint.color = Color.parseColor("#FFFF5252")
        canvas?.drawLine(0f, height / 2f, dashLength.toFloat(), height / 2f, paint)

        paint.color = Color.parseColor("#FFBCBCBD")
        canvas?.drawLine(dashLength.toFloat(), height / 2f, width.toFloat(), height / 2f, paint)

        canvas?.restore()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        width = w
        height = h
    }
    fun setProgress(progress: Int) {
        // Only the upper bound is enforced: values above 6 become 6, and lower values, negatives
        // included, are kept as given.
        this.progress = if (progress>6) 6 else progress
        invalidate() // 重新绘制视图
    }

    fun getProgress(): Int = progress
}
