/*
 * Builds each page view for a BaseImagePopup. A banner with bgVideo gets a controller-less
 * StyledPlayerView; any other item gets a FIT_CENTER ImageView filled by Glide. The first video
 * page creates the one looping ExoPlayer and later video pages reuse it. Video views are kept by
 * position so that onPageSelected can detach the player from every other view and attach it to the
 * selected one. pause and resume do nothing until that player exists.
 */
package go

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.melmeren.tk.common.dialog.BaseImagePopup
import com.melmeren.tk.common.net.entity.UserDetailBanner
import media.MediaSourceProvider

/**
 * Pages of the profile banner viewer: pictures (a tap closes the viewer) and videos, which share
 * one looping player that moves to the page shown. The viewer picks the media to play.
 */
class UserImageLoader : BaseImagePopup.ImageLoader {

    private var player: ExoPlayer? = null
    private var onVideoReady: (() -> Unit)? = null
    private val videoViews = HashMap<Int, StyledPlayerView>()

    /** Runs once the player exists, so the viewer can start the page's video. */
    fun setOnVideoReady(block: () -> Unit) {
        onVideoReady = block
    }

    fun videoPlayer(): ExoPlayer? = player

    fun pauseVideo() {
        player?.pause()
    }

    fun resumeVideo() {
        player?.play()
    }

    override fun loadImage(position: Int, item: Any, container: ViewGroup, popup: BaseImagePopup): View {
        val context = container.context
        val banner = item as? UserDetailBanner
        if (banner?.bgVideo != null) {
            val view = StyledPlayerView(context).apply { useController = false }
            videoViews[position] = view
            val exo = player ?: ExoPlayer.Builder(context).setMediaSourceFactory(MediaSourceProvider.get()).build().also {
                it.repeatMode = Player.REPEAT_MODE_ALL
                player = it
                // Posted, so it runs after this view has been returned, and only once, when the
                // player is first built.
                view.post { onVideoReady?.invoke() }
            }
            // Only the page currently shown gets the player when it is created; pages built for
            // other positions stay blank until selected.
            if (position == popup.position) view.player = exo
            return view
        }
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnClickListener { popup.dismiss() }
        // Items that are not banners load from their toString(), so a plain URL string works as an
        // item.
        Glide.with(image).load(banner?.image ?: item.toString()).into(image)
        return image
    }

    override fun onPageSelected(position: Int, popup: BaseImagePopup) {
        val view = videoViews[position] ?: return
        // Picture pages have no entry, so selecting one returns early and the player stays on the
        // last video view.
        videoViews.values.forEach { if (it !== view) it.player = null }
        view.player = player
    }
}
