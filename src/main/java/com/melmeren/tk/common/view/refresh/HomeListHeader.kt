package com.melmeren.tk.common.view.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.helper.dpToPx
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import java.text.DecimalFormat

/**
 * Pull-to-refresh header that shows a looping frame animation centred in a fixed 44dp strip.
 */
class HomeListHeader(context: Context) : LinearLayout(context), RefreshHeader {
    val delay = 32
    val count = 40
    val animationDrawable = AnimationDrawable()

    init {
        val size = context.dpToPx(28f)
        val format = DecimalFormat("00")
        val mutableList = mutableListOf<Drawable>()
        // The range is inclusive, so 41 frames are looked up. DecimalFormat("00") pads the suffix,
        // so index 7 gives "ic_home_refresh_header_07".
        for (index in 0..count) {
            val drawableRes = context.resources.getIdentifier("ic_home_refresh_header_${format.format(index)}", "mipmap", context.packageName)
            val drawable = ContextCompat.getDrawable(context, drawableRes)
            drawable?.let { _ ->
                animationDrawable.addFrame(drawable, delay)
                mutableList.add(drawable)
            }
        }
        // Frames are added again in reverse so the animation plays forward and then back. One
        // cycle is up to 82 frames × 32 ms ≈ 2.6 s. Indexing by count expects all 41 drawables to
        // have loaded.
        for (index in count downTo 0) {
            animationDrawable.addFrame(mutableList[index], delay)
        }
        animationDrawable.isOneShot = false
        gravity = Gravity.CENTER

        val imageView = ImageView(context).apply {
            setImageDrawable(animationDrawable)
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
        // The animation starts at construction and loops, because isOneShot is false. Nothing in
        // this class stops it.
        animationDrawable.start()
        addView(imageView)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) { }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) { }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) { }

    /**
     * 0 means the header retracts with no delay once refreshing finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) { }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View = this

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) { }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) { }

    override fun setPrimaryColors(vararg colors: Int) { }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), context.dpToPx(44f))
    }

}
