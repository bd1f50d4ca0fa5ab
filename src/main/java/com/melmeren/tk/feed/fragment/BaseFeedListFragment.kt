/*
 * Shares one player across the rows of a feed list, using the player state from
 * BaseListPlayerFragment; each play call points that state at the new row's views and schedules
 * the start.
 */
package com.melmeren.tk.feed.fragment

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.MediaItem
import com.melmeren.tk.common.base.BaseListPlayerFragment
import feed.binding.LayoutFeedVideoBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A feed list whose rows autoplay their video: [play] moves the fragment's one muted player into
 * a row's video layout and starts [url] there after [delayMs].
 */
abstract class BaseFeedListFragment<T : ViewBinding> : BaseListPlayerFragment<T>() {

    protected fun play(layout: LayoutFeedVideoBinding, url: String, delayMs: Int) {
        // Cancelling the pending start means only the latest call plays, so scrolling quickly past
        // rows never starts an older url.
        playbackJob?.cancel()
        initPlayer()
        // The row that played before gives the player up and shows its cover again.
        playerView?.player = null
        cover?.visibility = android.view.View.VISIBLE
        playerView = layout.videoView
        cover = layout.ivVideoFirst
        poster = layout.ivVideoPlay
        countdownText = layout.tvVideoTime
        playbackJob = lifecycleScope.launch {
            delay(delayMs.toLong())
            // The player may be gone once the delay ends, and then nothing starts.
            val videoPlayer = player ?: return@launch
            layout.videoView.player = videoPlayer
            videoPlayer.setMediaItem(MediaItem.fromUri(url))
            videoPlayer.prepare()
            videoPlayer.playWhenReady = true
        }
    }
}
