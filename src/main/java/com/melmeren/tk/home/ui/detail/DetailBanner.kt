/*
 * Banner adapter for a user-detail page that plays a looping background video on items that have
 * one, with a single ExoPlayer shared across all pages. When a page is attached, its video view
 * and cover image become the current targets, and playAt posts a delayed start after cancelling
 * any earlier queued start. The player's listener swaps the cover and video visibility as playback
 * starts and stops. Lifecycle callbacks pause, resume and release the player, but they run only if
 * the adapter is registered as a lifecycle observer. pauseIfPlaying and resumeIfPending handle
 * hiding and showing the first page.
 */
package com.melmeren.tk.home.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioController
import app.binding.FeedExoViewBinding
import log.Logger
import app.user.AppSession
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.UserDetailBanner
import com.melmeren.tk.home.R
import com.melmeren.tk.home.ui.home.view.UserHeadVideoDialog
import com.youth.banner.adapter.BannerAdapter
import media.MediaSourceProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player as VideoPlayer

class DetailBanner(val context: Context, val list: List<UserDetailBanner>): BannerAdapter<UserDetailBanner, DetailBanner.ViewHolder>(list),
    DefaultLifecycleObserver {

    /**
     * Created lazily by initPlayer and rebound to whichever playerView is current rather than
     * being created per page.
     */
    var player: ExoPlayer?=null
    private var playerView: StyledPlayerView?=null
    private var coverImage: ImageView?=null
    private var playingOnPause:Boolean=false//页面切换到后台是否正在播放
    var resumeOnShow:Boolean=false//页面切换到后台是否停止播放
    /**
     * Real data index of the page last attached or played. playFirstItem, pauseIfPlaying and
     * resumeIfPending act only when it is 0.
     */
    private var currentPosition=0
    /**
     * The last posted start runnable is kept so that a newer playAt, a page attach or onDestroy
     * can cancel it before it fires.
     */
    private var pendingStart: Runnable?=null

    fun playFirstItem(){
        if (currentPosition==0){
            playAt(0, false)
        }
    }

    /**
     * The queued start is cancelled and the player stopped before the new start is posted. The
     * start does nothing if mDatas[position] has no bgVideo, yet currentPosition is still updated.
     * With delay true the start waits 500 ms.
     */
    fun playAt(position:Int, delay:Boolean = false) {
        pendingStart?.let { playerView?.removeCallbacks(it) }
        stopPlayback()
        val start = Runnable {
            mDatas[position].bgVideo?.let { videoUrl->
                initPlayer()
                player?.setMediaItem(MediaItem.fromUri(videoUrl))
                Logger.d("test","准备播放$videoUrl")
                playerView?.player = player
                playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

                // Restricted sessions play the video muted.
                player?.setVolume(if (AppSession.instance.isRestricted) 0.0f else 1.0f)
                player?.prepare()
                player?.play()
                Logger.d("test","开始播放$videoUrl")
                //关闭语音消息播放
                if (AudioController.instance.isPlaying()&&!AppSession.instance.isRestricted) {
                    AudioController.instance.cancelPlayback()
                }
            }
        }
        pendingStart = start
        // While playerView is still null, the safe call skips posting, so nothing plays.
        playerView?.postDelayed(start, if (delay) 500 else 0)
        currentPosition=position
    }

    /**
     * stop() keeps the player and its listener for reuse by playAt; only onDestroy releases the
     * player.
     */
    fun stopPlayback() {
        player?.stop()
    }

    /**
     * Restarts the first page only if pauseIfPlaying stopped it. The flag is then cleared, so a
     * repeated call does nothing.
     */
    fun resumeIfPending(){
        if (currentPosition==0&&resumeOnShow){
            playAt(0, false)
            resumeOnShow=false
        }
    }

    fun pauseIfPlaying(){
        if (currentPosition==0&&player?.isPlaying()==true){
            resumeOnShow=true
            stopPlayback()
        }
    }

    /**
     * The queued start is removed before the player is released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        pendingStart?.let { playerView?.removeCallbacks(it) }
        player?.release()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Records whether playback was active, so onResume restarts only a video that was playing
        // when the page went to the background.
        if (player?.isPlaying()==true){
            playingOnPause=true
            player?.pause()
        }else{
            playingOnPause=false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (playingOnPause){
            player?.setVolume(if (AppSession.instance.isRestricted) 0.0f else 1.0f)
            player?.play()
        }
    }

    /**
     * The early return ensures the listener is attached only once.
     */
    fun initPlayer() {
        if (player!=null){
            return
        }
        val videoPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(MediaSourceProvider.get()).build()
        videoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, false)
        // REPEAT_MODE_ALL loops the single video without end.
        videoPlayer.setRepeatMode(VideoPlayer.REPEAT_MODE_ALL)
        videoPlayer.addListener(object :VideoPlayer.Listener{
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                coverImage?.visibility=View.GONE
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Starting playback clears playingOnPause, and stopping it brings the cover back
                // over the video.
                if (isPlaying){
                    playerView?.visibility=View.VISIBLE
                    playingOnPause=false
                }else{
                    coverImage?.visibility=View.VISIBLE
                    playerView?.visibility=View.GONE
                }
            }
        })
        player=videoPlayer
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        //根据循环模式realPosition计算真实位置
        val realPosition = getRealPosition(holder.bindingAdapterPosition)
        Logger.d("test",realPosition.toString())
        // Any queued start is cancelled even when the newly attached page has no video, so moving
        // to an image page keeps the previous video from starting late.
        pendingStart?.let { playerView?.removeCallbacks(it) }
        mDatas[realPosition]?.bgVideo?.let {
            playerView=holder.binding.videoView
            coverImage=holder.binding.firstFrameIv
            playAt(realPosition, true)
        }
        // currentPosition is set for image pages too.
        currentPosition=realPosition
    }

    override fun onBindView(holder: ViewHolder, data: UserDetailBanner?, position: Int, size: Int) {
        holder.binding.firstFrameIv.scaleType= ImageView.ScaleType.CENTER_CROP
        holder.binding.firstFrameIv.loadImage(data?.image)
        holder.binding.controlIv.visibility=View.GONE
        val imageView = holder.binding.firstFrameIv
        // A tap pauses the shared player and opens the full viewer at this page. When the viewer
        // closes, only the first item is replayed, and only if currentPosition is 0.
        holder.binding.root.setOnClickListener {
            player?.pause()
            UserHeadVideoDialog.show(context,list, imageView, position,R.id.iv_video_first) {
                playFirstItem()
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(FeedExoViewBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    class ViewHolder(val binding: FeedExoViewBinding):RecyclerView.ViewHolder(binding.root)
}
