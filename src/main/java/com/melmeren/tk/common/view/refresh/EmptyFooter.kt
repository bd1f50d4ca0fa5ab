package com.melmeren.tk.common.view.refresh

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.ui.helper.dpToPx
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * Footer that draws nothing and only reserves a fixed strip below the content.
 */
class EmptyFooter(context: Context) : LinearLayout(context), RefreshFooter {

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) { }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) { }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) { }

    /**
     * The refresh layout waits this many milliseconds, 500 here, before it retracts the footer
     * after loading finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 500

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) { }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) { }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) { }

    /**
     * Returning false reports that this footer does not handle the no-more-data state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) { }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is always 44dp, whatever heightMeasureSpec asks for. Width takes the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), context.dpToPx(44f))
    }

}
