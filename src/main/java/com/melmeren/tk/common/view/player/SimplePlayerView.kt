/*
 * Plays a background video on a loop: once setVideoPath gets a non-empty path, the prepared
 * listener turns on looping, starts playback and then runs the block from setOnPrepared, which
 * callers use to hide a cover.
 */
package com.melmeren.tk.common.view.player

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 背景视频：设置地址后循环播放，准备完成时回调（调用方借此隐藏封面）
 */
class SimplePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    private var onPrepared: (() -> Unit)? = null

    init {
        setOnPreparedListener { player ->
            player.isLooping = true
            start()
            onPrepared?.invoke()
        }
    }

    fun setOnPrepared(block: () -> Unit) {
        onPrepared = block
    }

    /**
     * A null or empty path plays nothing, and the cover stays.
     */
    override fun setVideoPath(path: String?) {
        if (path.isNullOrEmpty()) return
        super.setVideoPath(path)
    }
}
