/*
 * A ViewPager that neither intercepts nor consumes touches, so swipes never change pages and
 * touches stay with the page's children; setCurrentItem still switches pages.
 */
package com.melmeren.tk.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 禁止手势滑动的 ViewPager：页面只能由代码切换（setCurrentItem）
 */
class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
