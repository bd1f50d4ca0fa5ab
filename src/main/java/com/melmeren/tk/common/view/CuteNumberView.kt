/*
 * Shows a pretty number as bold white text centred over a picture loaded with Glide.
 * setPrettyNumber is the only entry point, and it also decides whether the view is shown at all.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * 靓号：靓号底图上叠加靓号数字
 */
class CuteNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * FIT_XY stretches the picture to the view's full size, ignoring its aspect ratio.
     */
    private val picIv = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    private val numberTv = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(context.getColor(com.melmeren.tk.common.R.color.white))
        setTypeface(typeface, Typeface.BOLD)
    }

    init {
        // The picture is added first, so the number draws on top of it.
        addView(picIv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(numberTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Shows the pretty number over its picture; a blank number hides the whole view.
     */
    fun setPrettyNumber(pic: String?, number: String?) {
        if (number.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        numberTv.text = number
        // When the number is blank the method returns before this load, so the picture keeps
        // whatever was last loaded.
        Glide.with(this).load(pic).into(picIv)
    }
}
