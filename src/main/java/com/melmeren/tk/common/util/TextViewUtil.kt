package com.melmeren.tk.common.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.melmeren.tk.common.R

/**
 * 富文本
 */
object TextViewUtil {
    /**
     * Parses [content] as HTML; every marked-up part (<b>, <font>, ...) is drawn in [colorId] at
     * [textSize] px, the rest stays plain. The result goes to [block].
     */
    fun setStyledText(
        context: Context,
        content: String?,
        @ColorRes colorId: Int = R.color.color_FF5252,
        textSize: Int,
        block: (CharSequence) -> Unit
    ) {
        val html = HtmlCompat.fromHtml(content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val text = SpannableStringBuilder(html)
        val color = ContextCompat.getColor(context, colorId)
        html.getSpans(0, html.length, CharacterStyle::class.java).forEach {
            val start = html.getSpanStart(it)
            val end = html.getSpanEnd(it)
            text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        block(text)
    }
}
