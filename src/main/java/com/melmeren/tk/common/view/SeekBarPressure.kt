/*
 * A two-thumb range bar over 0..100. low and high hold the selected values, onDraw maps them to x
 * positions, and touches map x back to a value for whichever thumb was grabbed on ACTION_DOWN. For
 * each gesture the listener hears start, then every change with both current values, then stop;
 * values are unrounded doubles.
 */
package com.melmeren.tk.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.melmeren.tk.common.R
import kotlin.math.abs

/**
 * 双滑块区间选择条：两个滑块在 0..100 之间选出 [min, max]，拖动时回调
 */
class SeekBarPressure @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnPressureChangeListener {
        fun onProgressChanged(seekBar: SeekBarPressure?, min: Double, max: Double)
        fun onStartTrackingTouch() {}
        fun onStopTrackingTouch() {}
    }

    private val density = resources.displayMetrics.density
    private val thumbRadius = 12 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
        color = context.getColor(R.color.color_E8E8E9)
    }
    private val rangePaint = Paint(trackPaint).apply { color = context.getColor(R.color.color_FF5252) }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.white) }
    private val thumbStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1 * density
        color = context.getColor(R.color.color_FF5252)
    }

    private var low = 0.0
    /**
     * Invariant: low <= high, kept by moveThumb. Both values start at the ends of the range.
     */
    private var high = 100.0
    /** The thumb being dragged: 0 none, 1 low, 2 high. */
    private var dragging = 0
    private var listener: OnPressureChangeListener? = null

    fun setOnSeekBarChangeListener(listener: OnPressureChangeListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits one thumb diameter plus vertical padding; the width follows the parent's
        // spec.
        val height = (thumbRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    /**
     * Insetting the track by the thumb radius keeps a thumb at 0 or 100 fully inside the padding.
     */
    private val trackStart get() = paddingLeft + thumbRadius
    private val trackEnd get() = width - paddingRight - thumbRadius

    private fun xOf(value: Double) = (trackStart + (trackEnd - trackStart) * value / MAX).toFloat()

    private fun valueOf(x: Float): Double {
        val length = trackEnd - trackStart
        if (length <= 0) return 0.0
        // Example: width 300 px, no padding and density 2 give a radius of 24 and a track from 24
        // to 276 (252 px), so x 150 gives 126 / 252 * 100 = 50. A track with no length, as in a
        // view narrower than two radii, yields 0.
        return ((x - trackStart) / length * MAX).coerceIn(0.0, MAX)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart, cy, trackEnd, cy, trackPaint)
        canvas.drawLine(xOf(low), cy, xOf(high), cy, rangePaint)
        for (x in floatArrayOf(xOf(low), xOf(high))) {
            // The circles shrink by 1dp so the 1dp stroke stays within the thumb radius.
            canvas.drawCircle(x, cy, thumbRadius - density, thumbPaint)
            canvas.drawCircle(x, cy, thumbRadius - density, thumbStrokePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; when both sit at the same spot, the side of the touch
                // decides, so they can still be pulled apart.
                val dLow = abs(event.x - xOf(low))
                val dHigh = abs(event.x - xOf(high))
                dragging = when {
                    dLow < dHigh -> 1
                    dHigh < dLow -> 2
                    // Example: with both thumbs at x 150 and a touch at 140, the distances tie at
                    // 10 and the touch is left of them, so the low thumb moves.
                    event.x < xOf(low) -> 1
                    else -> 2
                }
                // The parent may no longer intercept, so a scrolling container cannot take over
                // the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch()
                moveThumb(event.x)
            }

            MotionEvent.ACTION_MOVE -> moveThumb(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                listener?.onStopTrackingTouch()
            }
        }
        // Every event is consumed while the view is enabled, so the rest of the gesture always
        // arrives here.
        return true
    }

    private fun moveThumb(x: Float) {
        val value = valueOf(x)
        // A thumb stops at the other one rather than passing it.
        when (dragging) {
            1 -> low = value.coerceAtMost(high)
            2 -> high = value.coerceAtLeast(low)
            else -> return
        }
        invalidate()
        listener?.onProgressChanged(this, low, high)
    }

    companion object {
        private const val MAX = 100.0
    }
}
