/*
 * Keeps a video call running in the background as a foreground service with a small draggable
 * overlay that shows either a live stream or an avatar. onCreate stops the service at once when
 * VideoManager reports no active call. Otherwise it posts an ongoing notification and subscribes
 * to call events for the service's lifetime. onStartCommand builds the overlay once from the
 * intent extras, and refreshVideoState maps those extras plus the shared VideoManager state onto
 * its views. Tapping the overlay, or certain events, reopens the full chat screen and stops the
 * service, while cancel, timeout, hang-up and logout events tear the call down through endCall.
 */
package com.melmeren.tk.im.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.UserVideoViolation
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R
import com.melmeren.tk.im.view.VideoChatActivity
import logging.AppLogger
import logging.LogCategory
import router.RouteNavigator
import com.hjq.window.draggable.MovingDraggable
import videocall.VideoManager
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import image.AvatarLoader
import app.user.AppSession
import com.hjq.window.EasyWindow
import android.app.Service

class FloatingVideoWindowService : LifecycleService() {
    /**
     * Set only on the first onStartCommand; a non-null value makes later start commands skip
     * building a second overlay.
     */
    private var floatingWindow: EasyWindow<EasyWindow<*>>? = null

    var streamId: String? = null // 服务器返回的流
    var avatarUrl: String? = null // 显示的头像
    var streamStatus: Int? = WaitingPlayer // 流状态，显示内容
    var closeCamera: Boolean? = false // 摄像头是否关闭


    /**
     * These views stay null until onStartCommand inflates the layout, so event handlers that fire
     * earlier change nothing through their safe calls.
     */
    var rootView: View? = null
    var contentView: TextView? = null
    var answerButton: ImageView? = null
    var playerView: TextureView? = null
    var avatarView: ImageView? = null




    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Started with no call under way, the service ends at once (endCall also calls stopSelf);
        // otherwise the call is marked as connecting.
        if (!VideoManager.isActiveCall()) {
            endCall()
            return
        }

        VideoManager.apply {
            this.videoOn = true
            this.isConnecting = true
        }
        AppSession.instance.autoRefresh = true
        // The fixed id means repeated calls replace one notification rather than stacking several.
        startForeground(NOTIFICATION_ID, createNotification(this, "视频通话中"))
        // The observers are bound to this service as LifecycleOwner, so they stop receiving events
        // once it is destroyed.
        registerEventObservers()
    }

    /**
     * Clears the shared VideoManager call state before stopping, so the next start of the service
     * sees no active call; onDestroy then removes the overlay.
     */
    private fun endCall() {
        VideoManager.isConnecting = false
        VideoManager.disconnect()
        VideoManager.reset()
        stopSelf()
    }


    private fun releaseFloatingWindow() {
        AppSession.instance.autoRefresh = false
        floatingWindow?.cancel()
    }

    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE exists only from API 24, so older devices skip this call here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
        releaseFloatingWindow()
        super.onDestroy()
    }

    /**
     * Returns START_STICKY once the overlay exists, and START_REDELIVER_INTENT after the first
     * build so a restart gets the same extras again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        AppSession.instance.autoRefresh = true
        // Later start intents only re-enable autoRefresh; their extras are not read.
        if (floatingWindow != null) {
            return START_STICKY
        }

        val dm = DisplayMetrics()
        val windowManager =
            this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(dm)

        val view = LayoutInflater.from(this).inflate(R.layout.view_floating_video_window, null, false)
        this.rootView = view
        this.contentView = this.rootView?.findViewById(R.id.tv_content)
        this.answerButton = this.rootView?.findViewById(R.id.iv_answer)
        this.playerView = this.rootView?.findViewById(R.id.tv_player)
        this.avatarView = this.rootView?.findViewById(R.id.iv_avatar)
        rootView?.nonDoubleClick(false) {
            openVideoChat()
        }



        // On a restart with a null intent these become null, and a null streamStatus matches no
        // branch in refreshVideoState.
        avatarUrl = intent?.getStringExtra(EXTRA_SHOW_AVATAR)
        closeCamera = intent?.getBooleanExtra(EXTRA_IS_CLOSE_CAMERA, false)
        streamStatus = intent?.getIntExtra(EXTRA_STREAM_STATUS, WaitingPlayer)
        refreshVideoState()

        // The X offset is the screen width minus numberToPx(130) plus numberToPx(20). This puts
        // the window about 110 of those units left of the right edge.
        val leftMarginPx = 20.numberToPx()
        floatingWindow = EasyWindow<EasyWindow<*>>(BaseApplication.getInstance()).apply {
            setDraggable(MovingDraggable())
            setGravity(Gravity.TOP or Gravity.LEFT)
            setContentView(rootView)?.show()
            // Not focusable and not touch-modal, so touches outside the overlay reach the apps
            // beneath it. No-limits lets the window be dragged past the screen edges.
            windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            setWidth(ScreenUtils.dpToPx(130F))
            setHeight(ScreenUtils.dpToPx(171F))
            setYOffset(100.numberToPx())
            setXOffset(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - 130.numberToPx() + leftMarginPx)
        }
        floatingWindow?.show()
        return START_REDELIVER_INTENT
    }

    /**
     * Steps run in order and later ones override earlier view state: stream status first, then the
     * camera-off flag, then a recorded violation.
     */
    private fun refreshVideoState() {
        updateStreamId()
        when (streamStatus) {
            PlayerStop -> {
                contentView?.visibility = View.GONE
                stopPlayback()
            }
            Playing -> {
                contentView?.visibility = View.GONE
                startPlayback()
            }
            WaitingPlayer -> {
                avatarView?.let { AvatarLoader.loadDefault(it, avatarUrl) }
                contentView?.visibility = View.VISIBLE
            }
        }
        if (closeCamera == true) {
            // Reset after use, so the avatar-only view applies once per intent that sets the flag.
            closeCamera = false
            playerView?.visibility = View.GONE
            avatarView?.let { AvatarLoader.loadDefault(it, avatarUrl) }
        }
        // With autoPlay true, the overlay is blacked out when the violator is the callBean user.
        // With autoPlay false, it is blacked out when the violator is the signed-in user.
        VideoManager.violation?.let {
            when {
                VideoManager.autoPlay == true && it.userId == VideoManager.callBean?.userId -> {
                    playerView?.visibility = View.GONE
                    avatarView?.setImageResource(R.color.black)
                }
                VideoManager.autoPlay == false && it.userId == AppSession.instance.userId -> {
                    playerView?.visibility = View.GONE
                    avatarView?.setImageResource(R.color.black)
                }
            }
        }
    }

    private fun updateStreamId() {
        // A false or null autoPlay falls back to the room response's stream id, which may itself
        // be null.
        streamId = when (VideoManager.autoPlay) {
            true -> VideoManager.currentStreamId()
            else -> VideoManager.roomResponse?.streamId
        }
    }

    private fun startPlayback() {
        playerView?.let {
            // Uses whatever streamId updateStreamId last resolved, including null.
            VideoManager.playStream(streamId, it)
        }
    }

    private fun stopPlayback() {
        playerView?.let {
            VideoManager.stopPlayer(it)
        }
    }

    private fun openVideoChat() {
        // Without a callBean nothing happens and the overlay stays up.
        VideoManager.callBean?.let {
            RouteNavigator.navigate("/video/chat", it)
            stopSelf()
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createNotification(context: Context, content: String): Notification {
        // The same channel id is used for both the builder and the channel created below.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_floating_view_channel_id))
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setContentTitle(content)
        builder.setContentText("点击恢复")
        builder.setOngoing(true)
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance and secret lockscreen visibility keep the notification as quiet
            // as the platform allows.
            val notificationChannel = NotificationChannel(
                context.getString(R.string.default_floating_view_channel_id),
                context.getString(R.string.default_floating_view_channel_channel),
                NotificationManager.IMPORTANCE_MIN
            )
            notificationChannel.enableLights(false)
            notificationChannel.setShowBadge(false)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists does not reset settings the user changed on
            // it.
            notificationManager.createNotificationChannel(notificationChannel)
            builder.setChannelId(context.getString(R.string.default_floating_view_channel_id))
        }
        val intent = Intent(context, VideoChatActivity::class.java)
        intent.putExtra("INFO_KEY", VideoManager.callBean)
        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the
        // callBean extra in the single existing PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }


    private fun registerEventObservers() {
        // Mutes the call and stores the room name before handing over to the full chat screen.
        LiveEventBus.get<String?>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) { event ->
            VideoManager.apply {
                this.isMuted = true
                this.currentRoomName = event
            }
            openVideoChat()
        }
        // Records screen sharing and the background URL for the chat screen to use after it opens.
        LiveEventBus.get<String?>("VIDEO_VIOLATIONS_WARN").observe(this) { event ->
            VideoManager.apply {
                this.screenShared = true
                this.backgroundUrl = event
            }
            openVideoChat()
        }
        // Stores the violation so that refreshVideoState and the chat screen can black out the
        // offending video.
        LiveEventBus.get<UserVideoViolation?>("VIDEO__VIOLATIONS_LIMIT").observe(this) { event ->
            VideoManager.violation = event
            openVideoChat()
        }
        LiveEventBus.get<String?>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) { event ->
            when (event) {
                // Ends the call only when the event's room id matches the room response or the
                // callBean; events for other rooms are ignored.
                VideoManager.roomResponse?.roomId, VideoManager.callBean?.roomId -> {
                    AppLogger.event(LogCategory.room, "IM_CALL_CANCEL_OR_TIMEOUT")
                    endCall()
                }
            }
        }
        // A true value shows a toast. In every case the overlay is disabled, the end-of-call text
        // is shown, and the call ends after one second. If no overlay exists, rootView is null and
        // the delayed endCall is never posted.
        LiveEventBus.get<Boolean?>("EXIT_ROOM_DATA").observe(this) { event ->
            if (event == true) {
                AppToast.show(getString(R.string.call_other_handup))
            }
            rootView?.postDelayed({ endCall() }, 1_000)
            rootView?.isEnabled = false
            contentView?.visibility = View.VISIBLE
            answerButton?.visibility = View.VISIBLE
            contentView?.text = getString(R.string.end_of_call)
        }
        // After refreshing, the overlay hides its text and chooses between playing and stopping by
        // autoPlay alone, whatever streamStatus holds.
        LiveEventBus.get<String?>("ADD_STREAM_DATA").observe(this) {
            refreshVideoState()

            contentView?.visibility = View.GONE
            when (VideoManager.autoPlay) {
                true -> startPlayback()
                else -> stopPlayback()
            }
        }
        // A timeout ends the call with no on-screen message, unlike EXIT_ROOM_DATA.
        LiveEventBus.get<Any?>("CALL_TIMEOUT_DATA").observe(this) {
            endCall()
        }
        LiveEventBus.get<Boolean?>("LOGOUT_EVENT").observe(this) {
            endCall()
        }
    }

    companion object {
        /**
         * Shared between startForeground and any later update of the same notification.
         */
        const val NOTIFICATION_ID = 998256
        const val EXTRA_STREAM_STATUS = "EXTRA_STREAM_STATUS"
        const val PlayerStop = 1                //停止播放
        const val Playing = 2                   //播放流
        const val WaitingPlayer = 3        //显示头像
        const val EXTRA_SHOW_AVATAR = "EXTRA_SHOW_AVATAR"
        const val EXTRA_IS_CLOSE_CAMERA = "EXTRA_IS_CLOSE_CAMERA"
    }
}
