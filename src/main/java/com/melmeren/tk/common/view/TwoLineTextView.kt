/*
 * A centred TextView whose text is always rebuilt by render from two stored lines, the first
 * enlarged and bold; setting either line re-renders the whole text.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 两行文字：第一行大号加粗（如数量），第二行是说明。
 * 布局里的 android:text 按换行分成两行作为初始值，之后两行可分别替换。
 */
class TwoLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var firstLine: CharSequence = ""
    private var secondLine: CharSequence = ""

    init {
        gravity = Gravity.CENTER
        // The text from the layout is already set by the super constructor. limit 2 keeps any
        // later newlines inside the second line, so "12\nFans\nnew" gives "12" and "Fans\nnew".
        val lines = text.toString().split("\n", limit = 2)
        firstLine = lines[0]
        secondLine = lines.getOrElse(1) { "" }
        render()
    }

    fun setFirstLineText(text: CharSequence?) {
        firstLine = text ?: ""
        render()
    }

    fun setSecondLineText(text: CharSequence?) {
        secondLine = text ?: ""
        render()
    }

    private fun render() {
        val builder = SpannableStringBuilder(firstLine)
        // The first line is 1.5 times the view's text size and bold; the second keeps the plain
        // style.
        builder.setSpan(AbsoluteSizeSpan((textSize * 1.5f).toInt()), 0, firstLine.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, firstLine.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("\n").append(secondLine)
        text = builder
    }
}
