/*
 * A RecyclerView layout manager that draws at most showCount items, each measured and centred in
 * the RecyclerView, then scaled and pushed down by its position so they form a stack. Every layout
 * pass scraps all views and rebuilds the stack from the adapter, so removing the top item moves
 * the rest forward on the next pass.
 */
package com.melmeren.tk.common.view.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the first [showCount] items out as a stack of cards, the first on top and each one behind
 * it a little smaller and lower. [touchListener] is where the swipe handling of the top card
 * listens; views drawn over the stack (HiTipsDialog) forward their touches to it.
 */
class CardLayoutManager<T>(
    val showCount: Int = 3,
    val scaleGap: Float = 0.05f,
    val translateGap: Int = 30,
) : RecyclerView.LayoutManager() {

    var touchListener: View.OnTouchListener? = null

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Items past showCount are never laid out; with no items, nothing is added.
        val count = minOf(itemCount, showCount)
        // Added from the back of the stack to the front, so the first item is drawn last (on top).
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val widthSpace = width - getDecoratedMeasuredWidth(view)
            val heightSpace = height - getDecoratedMeasuredHeight(view)
            layoutDecoratedWithMargins(
                view, widthSpace / 2, heightSpace / 2,
                widthSpace / 2 + getDecoratedMeasuredWidth(view),
                heightSpace / 2 + getDecoratedMeasuredHeight(view)
            )
            val scale = 1 - scaleGap * position
            view.scaleX = scale
            view.scaleY = scale
            // Defaults: position 0 has scale 1 and offset 0, position 1 has scale 0.95 and 30 px,
            // and position 2 has scale 0.9 and 60 px.
            view.translationY = (translateGap * position).toFloat()
        }
    }
}
