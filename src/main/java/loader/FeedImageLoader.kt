/*
 * Builds the page views for a BaseImagePopup viewer. Picture pages are ImageViews loaded by Glide,
 * and a tap runs the block given to setOnLoadFinished. A video page gets its own looping ExoPlayer
 * on the shared cached media source; that player is wrapped in the VideoPlayer held in player and
 * reports playing, duration and readiness through the three callbacks. Each call to prepare flips
 * showing: the first call starts the current player and the next one releases it. loadImage starts
 * a new player at once only while showing is set.
 */
package loader

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.DurationFormatter
import app.util.VideoItem
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.melmeren.tk.common.dialog.BaseImagePopup
import com.melmeren.tk.common.net.entity.Pic
import media.MediaSourceProvider
import media.VideoPlayer

/**
 * Pages of the feed viewers: pictures ([Pic]; a tap shows or hides the viewer's own views), or, when [isVideo], the
 * moment's video ([VideoItem]) in a looping player that reports its state through the callbacks.
 */
class FeedImageLoader(private val isVideo: Boolean) : BaseImagePopup.ImageLoader {

    var playStateCallback: ((Boolean) -> Unit)? = null
    var durationCallback: ((String) -> Unit)? = null
    var readyCallback: (() -> Unit)? = null
    var player: VideoPlayer? = null

    private var onLoadFinished: (() -> Unit)? = null
    /** Whether the viewer is showing, so the video plays (see [prepare]). */
    private var showing = false

    /** Runs on each tap on a page's picture. */
    fun setOnLoadFinished(block: () -> Unit) {
        onLoadFinished = block
    }

    override fun loadImage(position: Int, item: Any, container: ViewGroup, popup: BaseImagePopup): View {
        val context = container.context
        // A VideoItem in a picture viewer skips this branch and shows its videoFirst picture
        // instead.
        if (isVideo && item is VideoItem) {
            val exo = ExoPlayer.Builder(context).setMediaSourceFactory(MediaSourceProvider.get()).build()
            exo.setMediaItem(MediaItem.fromUri(item.video))
            exo.repeatMode = Player.REPEAT_MODE_ONE
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    playStateCallback?.invoke(isPlaying)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        // The duration arrives in milliseconds and is cut to whole seconds, so
                        // 95,400 ms becomes 95.
                        durationCallback?.invoke(DurationFormatter.format((exo.duration / 1000).toInt()))
                        readyCallback?.invoke()
                    }
                }
            })
            // Frees the previous page's player before replacing it, so at most one player stays
            // alive and the controls act on the newest page.
            player?.player?.release()
            player = VideoPlayer(exo)
            // A video loaded before the viewer is showing waits for prepare to start it.
            if (showing) start()
            return StyledPlayerView(context).apply {
                useController = false
                this.player = exo
            }
        }
        val url = when (item) {
            is Pic -> item.smallPic
            is VideoItem -> item.videoFirst
            else -> item.toString()
        }
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { onLoadFinished?.invoke() }
        Glide.with(image).load(url).into(image)
        return image
    }

    private fun start() {
        player?.player?.let {
            it.prepare()
            it.play()
        }
    }

    fun togglePlay() {
        player?.player?.let { if (it.isPlaying) it.pause() else it.play() }
    }

    /** The viewer was shown (the video starts) or has gone (the video stops and is freed). */
    fun prepare() {
        showing = !showing
        if (showing) {
            start()
        } else {
            // After release the field is cleared, so togglePlay, pause and resume do nothing until
            // the next video page is loaded.
            player?.player?.release()
            player = null
        }
    }

    fun pause() {
        player?.player?.pause()
    }

    fun resume() {
        player?.player?.play()
    }
}
