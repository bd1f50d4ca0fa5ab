// Stand-in for SVGAPlayer's SVGAImageView (SVGAPlayer-Android, not served by Maven Central): plays
// an SVGAVideoEntity's frames at its frame rate, `loops` times (0 = endlessly), and tells the
// callback of each frame, repeat and the end. Nothing is drawn: there is no SVGA renderer.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    var loops = 0
    var callback: SVGACallback? = null
    var isAnimating = false
        private set
    private var videoItem: SVGAVideoEntity? = null
    private var animator: ValueAnimator? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        stopAnimation()
        this.videoItem = videoItem
    }

    fun startAnimation() {
        val item = videoItem ?: return
        stopAnimation()
        if (item.frames <= 0 || item.FPS <= 0) return
        isAnimating = true
        animator = ValueAnimator.ofInt(0, item.frames - 1).apply {
            interpolator = LinearInterpolator()
            duration = item.frames * 1000L / item.FPS
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            addUpdateListener {
                val frame = it.animatedValue as Int
                callback?.onStep(frame, (frame + 1).toDouble() / item.frames)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    callback?.onRepeat()
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isAnimating) return
                    isAnimating = false
                    callback?.onFinished()
                }
            })
            start()
        }
    }

    fun stopAnimation() {
        isAnimating = false
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
