/*
 * Shows one SVGA animation filling the container: playSvga downloads and parses the url with a
 * fresh SVGAParser and starts the animation when parsing completes.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * 商品预览：svga 资源在这里循环播放
 */
class ImageSVGAContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val svgaView = SVGAImageView(context)

    init {
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun playSvga(url: String?) {
        // A null or empty url returns at once and leaves any animation already on screen.
        if (url.isNullOrEmpty()) return
        // A malformed URL or a failed download leaves the container empty.
        runCatching {
            SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Each successful load replaces the previous video item; a parse error leaves
                    // the view as it was.
                    svgaView.setVideoItem(videoItem)
                    svgaView.startAnimation()
                }

                override fun onError() {
                }
            })
        }
    }
}
