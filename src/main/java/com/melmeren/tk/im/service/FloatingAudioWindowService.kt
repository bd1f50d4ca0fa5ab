/*
 * Keeps an ongoing audio call alive as a foreground service while its screen is closed, and shows
 * a draggable bubble over other apps. onCreate checks that a call is active, posts the
 * notification and subscribes to call events. onStartCommand builds the bubble once. A tap on the
 * bubble, a tap on the notification or a few-minutes event leads back to the call page. Hang-up,
 * cancel, timeout and logout events tear the call down through endCall. VideoManager and
 * AppSession hold the shared call and session state, which the service sets on create and partly
 * clears on destroy.
 */
package com.melmeren.tk.im.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import app.user.AppSession
import app.util.ScreenUtils
import com.hjq.window.EasyWindow
import com.hjq.window.draggable.MovingDraggable
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R
import com.melmeren.tk.im.view.AudioChatActivity
import image.AvatarLoader
import router.RouteNavigator
import videocall.VideoManager

/**
 * The audio call minimised: a foreground notification and a small floating window with the
 * peer's avatar; a tap returns to "/audio/chat". The twin of FloatingVideoWindowService.
 */
class FloatingAudioWindowService : LifecycleService() {
    /**
     * Non-null once the bubble has been shown; onStartCommand checks it so that repeated starts
     * never build a second window.
     */
    private var floatingWindow: EasyWindow<EasyWindow<*>>? = null
    /**
     * Kept so a hang-up event can change the bubble's text and schedule endCall on its view.
     */
    private var rootView: View? = null
    private var contentView: TextView? = null

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Started with no call under way, the service ends at once.
        if (!VideoManager.isActiveCall()) {
            stopSelf()
            return
        }
        // These flags stay set for the service's lifetime; onDestroy clears isLoginRequired again
        // but leaves videoOn as set.
        VideoManager.videoOn = true
        AppSession.instance.isLoginRequired = true
        // The notification keeps the service in the foreground for the whole call; onDestroy
        // removes it with STOP_FOREGROUND_REMOVE.
        startForeground(NOTIFICATION_ID, createNotification(this, "语音通话中"))
        registerEventObservers()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (floatingWindow != null) return START_STICKY
        // The video bubble layout is reused: the player area is hidden and the text and avatar are
        // shown instead.
        val view = LayoutInflater.from(this).inflate(R.layout.view_floating_video_window, null, false)
        rootView = view
        contentView = view.findViewById(R.id.tv_content)
        contentView?.text = "语音通话中"
        contentView?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.tv_player)?.visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_avatar)?.let { AvatarLoader.loadDefault(it, VideoManager.callBean?.avatar) }
        view.nonDoubleClick(false) { openAudioChat() }
        // The window belongs to the application context, so no activity owns it; not-focusable and
        // not-touch-modal let touches outside the bubble reach whatever lies below.
        floatingWindow = EasyWindow<EasyWindow<*>>(BaseApplication.getInstance()).apply {
            setDraggable(MovingDraggable())
            setGravity(Gravity.TOP or Gravity.LEFT)
            setContentView(view)
            windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            setWidth(ScreenUtils.dpToPx(90F))
            setHeight(ScreenUtils.dpToPx(110F))
            setYOffset(100.numberToPx())
            // Top-left gravity makes the offsets absolute: the bubble starts 100 units down and
            // 110 units in from the right edge, both converted with numberToPx.
            setXOffset(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - 110.numberToPx())
            show()
        }
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        AppSession.instance.isLoginRequired = false
        floatingWindow?.cancel()
        super.onDestroy()
    }

    /**
     * Order matters: the connection is dropped before the shared call state is reset, then the
     * service stops and onDestroy removes the bubble and the notification.
     */
    private fun endCall() {
        VideoManager.disconnect()
        VideoManager.reset()
        stopSelf()
    }

    /**
     * With no callBean nothing happens and the bubble stays; otherwise the call page opens and the
     * bubble goes away with the service.
     */
    private fun openAudioChat() {
        VideoManager.callBean?.let {
            RouteNavigator.navigate("/audio/chat", it)
            stopSelf()
        }
    }

    private fun createNotification(context: Context, content: String): Notification {
        val channelId = context.getString(R.string.default_floating_view_channel_id)
        val builder = NotificationCompat.Builder(context, channelId)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(content)
            .setContentText("点击恢复")
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
        // Channels exist only from Android O; creating one with an existing id adds no second
        // channel, so this can run for every notification built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.default_floating_view_channel_channel),
                NotificationManager.IMPORTANCE_MIN
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Unlike a bubble tap, the notification opens AudioChatActivity directly, carrying the
        // callBean as it stood when the notification was built.
        val intent = Intent(context, AudioChatActivity::class.java)
        intent.putExtra("INFO_KEY", VideoManager.callBean)
        // The fixed request code 1 with FLAG_UPDATE_CURRENT makes a later notification replace the
        // extras of an earlier pending intent.
        builder.setContentIntent(
            PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        return builder.build()
    }

    private fun registerEventObservers() {
        LiveEventBus.get<Boolean?>("EXIT_ROOM_DATA").observe(this) { event ->
            if (event == true) AppToast.show(getString(R.string.call_other_handup))
            // Every exit event shows the end text and ends the call a second later; only a true
            // value also toasts that the peer hung up. If the bubble was never built, rootView is
            // null and nothing is scheduled.
            contentView?.text = getString(R.string.end_of_call)
            rootView?.postDelayed({ endCall() }, 1_000)
        }
        // Only a room id matching the current room response or the call bean ends this call, so
        // events for other calls are ignored; a null event matches when either of those ids is
        // null as well.
        LiveEventBus.get<String?>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) { event ->
            if (event == VideoManager.roomResponse?.roomId || event == VideoManager.callBean?.roomId) endCall()
        }
        LiveEventBus.get<Any?>("CALL_TIMEOUT_DATA").observe(this) { endCall() }
        LiveEventBus.get<Boolean?>("LOGOUT_EVENT").observe(this) { endCall() }
        // Mutes the call and stores the room name from the event before reopening the call page,
        // which also stops this service when a callBean exists.
        LiveEventBus.get<String?>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) { event ->
            VideoManager.isMuted = true
            VideoManager.currentRoomName = event
            openAudioChat()
        }
    }

    companion object {
        const val NOTIFICATION_ID = 998257
    }
}
