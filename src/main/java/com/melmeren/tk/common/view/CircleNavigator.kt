/*
 * Draws a row of equally spaced dots, measured to fit exactly circleCount of them, and paints
 * every dot in the unselected color before painting one dot in the selected color over the current
 * page's slot. MagicIndicator's pager callbacks feed current and offset: onPageScrolled slides the
 * highlighted dot partway between slots while isFollowTouch is set, and onPageSelected snaps it to
 * a whole slot. Changing the count or calling notifyDataSetChanged requests layout again because
 * the measured width depends on the count, while the color setters only redraw.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.ui.helper.numberToPx
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * 圆点页码（MagicIndicator 的导航器）：[circleCount] 个圆点，当前页用选中色，其余用未选中色；
 * [isFollowTouch] 为 true 时圆点随滑动位置移动，否则只在选中页时切换。
 */
class CircleNavigator(context: Context) : View(context), IPagerNavigator {
    var isFollowTouch = true
    var circleCount = 0
        set(value) {
            field = value
            requestLayout()
        }
    var radius = 3.numberToPx()
    var circleSpacing = 8.numberToPx()
    private var selectColor = Color.BLACK
    private var unSelectColor = Color.LTGRAY
    private var current = 0
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSelectColor(color: Int) {
        selectColor = color
        invalidate()
    }

    fun setUnSelectColor(color: Int) {
        unSelectColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dots plus the gaps between them; for example, a radius of 6 px and spacing of 16 px give
        // 3 * 12 + 2 * 16 = 68 px for three dots.
        val width = if (circleCount > 0) circleCount * radius * 2 + (circleCount - 1) * circleSpacing else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(radius * 2 + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no dots onMeasure asked for zero content width, so nothing is drawn.
        if (circleCount <= 0) return
        val total = circleCount * radius * 2 + (circleCount - 1) * circleSpacing
        // Centers the row in the view and adds one radius, because drawCircle takes the dot's
        // center rather than its left edge.
        val startX = (width - total) / 2f + radius
        val y = height / 2f
        paint.color = unSelectColor
        for (i in 0 until circleCount) {
            canvas.drawCircle(startX + i * (radius * 2 + circleSpacing), y, radius.toFloat(), paint)
        }
        paint.color = selectColor
        // For example, current 1 and offset 0.4 give slot 1.4, so the dot is drawn 40% of the way
        // from the second dot to the third; coerceIn keeps it between the first and last dot.
        val position = (current + if (isFollowTouch) offset else 0f).coerceIn(0f, (circleCount - 1).toFloat())
        canvas.drawCircle(startX + position * (radius * 2 + circleSpacing), y, radius.toFloat(), paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // When not following touch, scrolling is ignored and only onPageSelected moves the
        // highlighted dot.
        if (!isFollowTouch) return
        current = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        current = position
        offset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }
}
