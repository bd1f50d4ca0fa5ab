/*
 * Base fragment that plays one shared, muted, looping ExoPlayer for videos inside a RecyclerView.
 * Subclasses point playerView, cover, poster and countdownText at the item to play, call
 * initPlayer once, and call attachScrollListener on the list. When scrolling settles,
 * autoPlayVisible chooses what plays. A detached item that holds the current playerView stops
 * playback. Player callbacks switch between the still images and the video surface and start or
 * cancel a once-per-second countdown.
 */
package com.melmeren.tk.common.base

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import log.Logger
import app.player.PlayerFactory
import app.util.DurationFormatter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 滑动播放的视频,给列表用的
 */
abstract class BaseListPlayerFragment<T : ViewBinding> :BaseFragment<T>(){
    /**
     * Views of the item currently bound to the player; subclasses reassign them, and every use
     * goes through safe calls so a null view is skipped.
     */
    protected var playerView:StyledPlayerView?=null
    protected var cover:ImageView?=null
    protected var poster:ImageView?=null
    protected var countdownText:TextView?=null
    protected var player: ExoPlayer? = null
    /**
     * Job for subclass-started playback; cancelled when the view is destroyed, when the fragment
     * is destroyed and when the playing item detaches.
     */
    protected var playbackJob: Job? = null
    /**
     * Only one countdown loop runs at a time because each changeProgress call cancels the previous
     * job first.
     */
    private var progressJob: Job? = null

    override fun onDestroyView() {
        playbackJob?.cancel()
        progressJob?.cancel()
        // The player is only stopped here, not released, and unbound from the view that is going
        // away.
        player?.playWhenReady = false
        player?.stop()
        playerView?.setPlayer(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens only here, once the fragment itself is destroyed.
        player?.release()
        playbackJob?.cancel()
        progressJob?.cancel()
    }


    protected fun getCurrentUri():Uri?{
        return player?.currentMediaItem?.localConfiguration?.uri
    }
    /**
     * Shows remaining whole seconds, then calls itself again after one second; e.g. duration 15000
     * ms at position 4200 ms gives 10800 / 1000 = 10. Returns without looping when there is no
     * countdown view or player.
     */
    protected fun changeProgress() {
        progressJob?.cancel()
        countdownText?:return
        val d = player ?: return
        // Runs in lifecycleScope, so the loop also ends with the fragment's lifecycle.
        progressJob = lifecycleScope.launch {
            countdownText?.text = DurationFormatter.format(
                (( d.duration -  d.currentPosition)/1000).toInt()
            )
            delay(1000)
            changeProgress()
        }
    }
    protected fun showPlayerView(){
        cover?.visibility=View.GONE
        poster?.visibility=View.GONE
        countdownText?.visibility=View.VISIBLE
        playerView?.visibility=View.VISIBLE
    }
    protected fun initPlayer() {
        // The player is built only once; the field is assigned last, after the listener is
        // attached.
        if (player != null) return
        val player = ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(PlayerFactory.create())
            .build()
        // Muted, not auto-starting and repeating the current media, so one item keeps looping
        // until it is stopped.
        player.volume = 0f
        player.playWhenReady = false
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // Shows the still images again whenever playback is idle, as after stop(), or
                    // ended.
                    Player.STATE_IDLE, Player.STATE_ENDED -> {
                        cover?.visibility=View.VISIBLE
                        poster?.visibility=View.VISIBLE
                        countdownText?.visibility=View.GONE
                        playerView?.visibility=View.GONE
                    }
                    Player.STATE_READY -> {
                        Logger.log("exo","ready")
                        playerView?.visibility=View.VISIBLE
                    }

                }
            }
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // The countdown advances only while actually playing, so pausing or buffering
                // freezes the shown value.
                if (isPlaying) {
                    changeProgress()
                }else{
                    progressJob?.cancel()
                }
            }
            // Cover and poster are hidden only once a frame has been drawn, so the still image
            // stays visible while the video loads.
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                playerView?.visibility=View.VISIBLE
                Logger.log("exo","onRenderedFirstFrame")
                showPlayerView()

            }
        })
        this.player = player
    }
    protected abstract fun findPlayerView(view: View): StyledPlayerView?
    protected abstract fun autoPlayVisible(rv: RecyclerView,dealy: Int)
    protected fun attachScrollListener(
        recyclerView: RecyclerView,
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Logger.log("test", recyclerView.childCount.toString())
                        // Once a scroll settles, the subclass chooses which visible item to play,
                        // with a 500 ms delay.
                        autoPlayVisible(recyclerView, 500)
                    }
                }
            }
        })

        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = Unit
            override fun onChildViewDetachedFromWindow(view: View) {
                val viewByChild = findPlayerView(view)
                // Compared by reference with the current playerView, so only the item that is
                // playing stops when it scrolls off.
                if(viewByChild!=null&&viewByChild==playerView){
                    Logger.log("test","结束播放")
                    playbackJob?.cancel()
                    playerView?.player?.stop()
                    playerView?.setPlayer(null)
                    cover?.visibility=View.VISIBLE
                    poster?.visibility=View.VISIBLE
                    countdownText?.visibility=View.GONE
                    player?.playWhenReady = false
                }
            }
        })
    }
}
