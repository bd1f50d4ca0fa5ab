/*
 * Shows a circular portrait with a decorative frame on top of it. The frame is drawn as an SVGA
 * animation when its URL starts with "svga" and as a plain image load otherwise. Both children are
 * stacked in a FrameLayout. onSizeChanged makes the frame 1.4 times the view and centres it so it
 * spills past the edges, which is why the parent's clipping is switched off after construction.
 * Border settings come from the CircleImageView styleable attributes at inflation and can be
 * replaced later through setBorderStyle.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.melmeren.tk.common.R
import de.hdodenhof.circleimageview.CircleImageView
import com.melmeren.tk.common.extension.loadImage
import app.ui.helper.numberToPx
import app.util.SvgaCache

/**
 * 头像+头像框 控件
 */
class PortraitView constructor(
    context: Context,
    val attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {
    /**
     * Assigning it also pushes the drawable resource straight into the portrait image.
     */
    var imageResource: Int = 0
        set(value) {
            field = value
            portraitIv.setImageResource(value)
        }

    val portraitIv = CircleImageView(context)
    private val frameView = SVGAImageView(context)
    private var svgaParser = SVGAParser.shareParser()
    private var borderWidth: Int? = null
    private var borderColor: Int? = null
    /**
     * Each assignment reloads the portrait, with the default portrait background as placeholder.
     */
    var portraitUrl: String? = ""
        set(value) {
            field = value
            portraitIv.loadImage(value, transformer = PortraitPlaceholder)
        }
    /**
     * The prefix test picks the renderer: "svga..." values are parsed and played as animation,
     * while anything else, null included, goes to a plain image load on the same frame view.
     */
    var frameUrl: String? = ""
        set(value) {
            field = value
            if (value?.startsWith("svga") == true) {
                playSvga(value)
            } else {
                frameView.loadImage(value)
            }
        }

    init {
        // Reuses the CircleImageView attribute set so layouts style the border with the same
        // attributes; absent attributes fall back to 0.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageView, 0, 0)
        borderWidth = array.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0)
        borderColor = array.getColor(R.styleable.CircleImageView_civ_border_color, 0)
        borderWidth?.let { portraitIv.setBorderWidth(it) }
        borderColor?.let { portraitIv.setBorderColor(it) }
        // The portrait is added first so the frame, added second, is drawn over it.
        portraitIv.let {
            addView(it)
        }
        frameView.let {
            addView(it)
        }
        // 头像框超出控件范围，关闭父布局裁剪
        post {
            (parent as ViewGroup?)?.apply {
                // Deferred with post because no parent is set while the constructor runs; only the
                // direct parent is changed, so a higher ancestor can still clip the frame.
                clipChildren = false
                clipToPadding = false
            }
        }
    }

    fun setPortraitAndFrame(portrait: String?, frame: String? = null) {
        portraitUrl = portrait
        frameUrl = frame
    }

    /**
     * Transformer passed to loadImage that adds the portrait background placeholder to the request
     * options.
     */
    private object PortraitPlaceholder : (RequestOptions) -> RequestOptions {
        override fun invoke(show: RequestOptions): RequestOptions {
            return show.placeholder(R.mipmap.ic_portrait_bg)
        }

    }

    fun loadPortrait(portrait: String?) {
        portraitUrl = portrait
    }

    /**
     * The width is converted with numberToPx here, while the width read in init is already in
     * pixels.
     */
    fun setBorderStyle(@ColorRes colorRes: Int = R.color.color_ffdb26, width: Int = 2) {
        portraitIv.setBorderColor(ContextCompat.getColor(context, colorRes))
        portraitIv.setBorderWidth(width.numberToPx())
    }


    private fun playSvga(url: String?) {
        try {
            // Playback starts only once onComplete delivers the parsed entity; parse errors and
            // thrown exceptions leave the frame view as it was.
            with(SvgaCache) { svgaParser.loadWhenReady(
                url,
                object : SVGAParser.ParseCompletion {
                    override fun onError() {
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        frameView.setVideoItem(videoItem)
                        frameView.startAnimation()
                    }
                }) }
        } catch (e: Throwable) {
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only SVGA frames are requested again on each attach; static frames are not reloaded.
        frameUrl?.let { if (it.startsWith("svga")) playSvga(it) }
    }


    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        portraitIv.layoutParams.width = width
        portraitIv.layoutParams.height = height
        // 头像框比头像大，居中向四周外扩
        val scale = 1.4f
        val frameWidth = (width * scale).toInt()
        val offset = (frameWidth - width) / 2
        (frameView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = frameWidth
            this.height = frameWidth
            leftMargin = 0 - offset
            topMargin = 0 - offset
            rightMargin = offset
            bottomMargin = offset
        }
    }

}
