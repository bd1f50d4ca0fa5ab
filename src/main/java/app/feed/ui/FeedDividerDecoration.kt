/*
 * Reserves height px below each qualifying row in getItemOffsets and paints a rectangle into that
 * gap in onDraw. Both ask hasDivider, so the reserved space and the drawn line always agree.
 */
package app.feed.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line under each row of the life feed, inset by [setStart]/[setEnd] px. The last row gets
 * none unless [setShowLast]; the first row gets none while the [setSkipWhen] condition holds.
 */
class FeedDividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * Until setColor runs, the colour is Paint's default, black.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var height = 1
    private var start = 0
    private var end = 0
    private var showLast = true
    /**
     * Evaluated on every offset and draw pass, so its answer can change with screen state.
     */
    private var skipFirst: () -> Boolean = { false }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setHeight(px: Int) {
        height = px
    }

    fun setStart(px: Int) {
        start = px
    }

    fun setEnd(px: Int) {
        end = px
    }

    fun setShowLast(show: Boolean) {
        showLast = show
    }

    fun setSkipWhen(condition: () -> Boolean) {
        skipFirst = condition
    }

    /**
     * The checks run in order, so with a single row and showLast false the row gets nothing before
     * skipFirst is asked.
     */
    private fun hasDivider(position: Int, count: Int): Boolean = when {
        // Rows being removed have no adapter position and get neither space nor line.
        position == RecyclerView.NO_POSITION -> false
        position == count - 1 && !showLast -> false
        position == 0 && skipFirst() -> false
        else -> true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, 0, 0, if (hasDivider(position, state.itemCount)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) continue
            // Adding translationY keeps the line attached to rows that are moving in an animation.
            val top = child.bottom.toFloat() + child.translationY
            // The line spans from paddingLeft + start to width - paddingRight - end: with width
            // 1080, no padding and start 48 it runs from x 48 to 1080.
            c.drawRect(
                (parent.paddingLeft + start).toFloat(), top,
                (parent.width - parent.paddingRight - end).toFloat(), top + height, paint
            )
        }
    }
}
