/*
 * Text chip that shows a recommendation title with a leading icon, or hides itself when there is
 * no title. init fixes the background, text style, padding and gravity, and each setRecommend call
 * then sets visibility, text and icon.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.melmeren.tk.common.R
import app.ui.helper.numberToPx
import kotlin.jvm.JvmOverloads

class RecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        setBackgroundResource(R.drawable.shape_ff5252_16_30)
        textSize = 12f
        setTextColor(context.getColor(R.color.color_222222))
        compoundDrawablePadding = 4.numberToPx()
        // Only the right padding is replaced; the other sides keep their current values.
        setPadding(paddingLeft, paddingTop, 8.numberToPx(), paddingBottom)
        gravity = Gravity.CENTER_VERTICAL
        isEnabled = false
    }

    fun setRecommend(recommendTitle: String?, recommendIconType: Int? = 0) {
        // Null and empty titles both hide the view with GONE, so it takes no layout space.
        if (recommendTitle.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = recommendTitle
            // Type 0, the default, shows the location icon; any other value, null included, shows
            // the tag icon.
            if (recommendIconType == 0) {
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location_black, 0, 0, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tag_black, 0, 0, 0)
            }
        }
    }

}
