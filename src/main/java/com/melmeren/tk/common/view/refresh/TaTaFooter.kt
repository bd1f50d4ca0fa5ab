package com.melmeren.tk.common.view.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.helper.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * 加载更多的底部
 */
class TaTaFooter(context: Context) : LinearLayout(context), RefreshFooter {

    /**
     * Load-more footer. The animation loops from construction, but it is visible only between
     * onStartAnimator and onFinish.
     */
    val lottie: LottieAnimationView

    init {
        gravity = Gravity.CENTER

        lottie = LottieAnimationView(context)
        lottie.setAnimation("lottie/load_more.json")
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
        // Playback already runs while the view is hidden, so visibility alone decides whether it
        // shows.
        lottie.visibility = View.GONE
        addView(lottie, ViewGroup.LayoutParams(context.dpToPx(28f), context.dpToPx(28f)))
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) { }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) { }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) { }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Hidden again when loading ends. 0 means the footer retracts with no delay.
        lottie.visibility = View.GONE
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) { }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        lottie.visibility = View.VISIBLE
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) { }

    /**
     * Returning true tells the layout this footer handles no-more-data. removeAllViews detaches
     * the animation, and a later false re-adds the same lottie view.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            // 没有更多数据时移除布局
            removeAllViews()
        } else if (lottie.parent == null) {
            addView(lottie, ViewGroup.LayoutParams(context.dpToPx(28f), context.dpToPx(28f)))
        }
        return true
    }

    override fun setPrimaryColors(vararg colors: Int) { }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is always 50dp, whatever heightMeasureSpec asks for.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), context.dpToPx(50f))
    }

}
