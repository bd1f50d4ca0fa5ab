/*
 * A wrapping FlexboxLayout that setData rebuilds from scratch as one TextView chip per tag.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.melmeren.tk.common.R

/**
 * 标签组：每个标签一个小块，一行放不下时换行
 */
class TagGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setData(tags: List<String>?) {
        // All old chips are removed first, so a null or empty list leaves the group empty.
        removeAllViews()
        val density = resources.displayMetrics.density
        // gap is 8dp in pixels: chips get 8dp side padding, 4dp top and bottom, and 8dp right and
        // bottom margins, so each row also ends with a trailing gap.
        val gap = (8 * density).toInt()
        tags.orEmpty().forEach { tag ->
            val tagView = TextView(context).apply {
                text = tag
                textSize = 12f
                setTextColor(context.getColor(R.color.color_222222))
                setBackgroundResource(R.drawable.shape_f4f5f8_4)
                setPadding(gap, gap / 2, gap, gap / 2)
            }
            addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, gap, gap)
            })
        }
    }
}
