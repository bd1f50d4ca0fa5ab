/*
 * A FlexboxLayout of small single-line tag chips that setTags rebuilds on every call, choosing
 * wrap or single-row mode each time.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.melmeren.tk.common.R

/**
 * 首页卡片上的标签行（年龄、身高、城市……）
 */
class TagHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    /**
     * Replaces the tags. With [singleLine] the tags stay on one row and those that do not fit are
     * cut off at the view's edge; otherwise they wrap onto more rows.
     */
    fun setTags(tags: List<String>, singleLine: Boolean) {
        removeAllViews()
        // flexWrap is reset on every call, so the mode always matches the latest singleLine.
        flexWrap = if (singleLine) FlexWrap.NOWRAP else FlexWrap.WRAP
        val density = resources.displayMetrics.density
        val gap = (4 * density).toInt()
        // Blank strings are skipped, so they leave no empty chips. The 4dp gap gives 4dp side
        // padding, 2dp top and bottom, and 4dp right and bottom margins.
        tags.filter { it.isNotBlank() }.forEach { tag ->
            val tagView = TextView(context).apply {
                text = tag
                textSize = 11f
                // maxLines 1 keeps each chip to one line of text.
                maxLines = 1
                setTextColor(context.getColor(R.color.color_999999))
                setBackgroundResource(R.drawable.shape_f4f5f8_4)
                setPadding(gap, gap / 2, gap, gap / 2)
            }
            addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Tags never shrink, so on a single row the ones past the edge are clipped whole.
                flexShrink = 0f
                setMargins(0, 0, gap, gap)
            })
        }
    }
}
