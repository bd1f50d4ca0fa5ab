/*
 * Plays an SVGA effect at full size inside this FrameLayout. play hands the url to the shared
 * SVGAParser through loadWhenReady, called in the SvgaCache scope, and starts the animation once
 * parsing completes.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.widget.FrameLayout
import app.util.SvgaCache
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 礼物特效：浮在页面上播放礼物的 SVGA 动画
 */
class GiftView(context: Context) : FrameLayout(context) {
    private val svgaView = SVGAImageView(context)

    init {
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** 播放 [url] 的特效 [playCount] 次 */
    fun play(url: String?, playCount: Int?) {
        with(SvgaCache) {
            SVGAParser.shareParser().loadWhenReady(url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Setup runs through post on the view's UI thread. A null playCount means one
                    // loop, and a failed parse plays nothing.
                    post {
                        svgaView.loops = playCount ?: 1
                        svgaView.setVideoItem(videoItem)
                        svgaView.startAnimation()
                    }
                }

                override fun onError() {}
            })
        }
    }
}
