/*
 * Draws a solid divider of a fixed pixel size after every RecyclerView item. getItemOffsets
 * reserves the gap on the right or bottom of each child, and onDraw fills that same strip with the
 * paint colour. The two must therefore agree on orientation and size.
 */
package ym

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView divider: [size] px after each item, drawn in [color]. [orientation] is
 * DividerItemDecoration.HORIZONTAL (gap to the right) or VERTICAL (gap below).
 */
class RouterUtil(
    context: Context,
    private val orientation: Int,
    private val size: Int,
    color: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than HORIZONTAL, VERTICAL included, takes the bottom gap.
        if (orientation == DividerItemDecoration.HORIZONTAL) outRect.set(0, 0, size, 0)
        else outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the currently attached children get a strip, placed from each child's layout
        // bounds. For a size of 8, a child spanning right 100 gets a strip from 100 to 108.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == DividerItemDecoration.HORIZONTAL) {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
            }
        }
    }
}
