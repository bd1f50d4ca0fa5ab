/*
 * Plays a one-shot SVGA animation at full size over a parent view group and removes that view when
 * playback ends or loading fails.
 */
package app.util

import android.view.ViewGroup
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 在 [parent] 上播放一次礼物特效（svga 地址），播完移除
 */
object GiftAnimHelper {

    fun showGift(parent: ViewGroup, gift: String?) {
        if (gift.isNullOrEmpty()) return
        val view = SVGAImageView(parent.context)
        // A single loop means onFinished fires once, and that call removes the view.
        view.loops = 1
        view.callback = object : SVGACallback {
            override fun onFinished() {
                parent.removeView(view)
            }

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        }
        // The view is added before the file loads, so a load failure has to remove it as well,
        // which onError does.
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        with(SvgaCache) {
            // loadWhenReady is resolved with SvgaCache as receiver. Its callbacks post to the
            // view, so playback and removal run on the view's UI thread.
            SVGAParser(parent.context).loadWhenReady(gift, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    view.post {
                        view.setVideoItem(videoItem)
                        view.startAnimation()
                    }
                }

                override fun onError() {
                    view.post { parent.removeView(view) }
                }
            })
        }
    }
}
