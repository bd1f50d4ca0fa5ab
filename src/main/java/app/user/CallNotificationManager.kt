/*
 * Shows an incoming-call banner as an overlay view added through the current activity's
 * WindowManager. Views are tracked in two maps, one for the activity named HomeActivity and one
 * keyed by the simple class names of other activities. showCallNotification stores the caller
 * details in shared fields, rings only when no banner exists yet, adds the view and restarts a
 * countdown whose ticks write the remaining seconds back into timeoutSeconds.
 * showCallNotificationIfNeeded reuses those fields and seconds to carry the banner onto another
 * activity. Hang-up, answer and banner taps all end in dismissAllWindows, and the latter two go
 * through a permission request before a call is started.
 */
package app.user

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.audio.AudioController
import image.AvatarLoader
import com.hjq.permissions.XXPermissions
import app.ui.helper.requestPermissions
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import app.util.SettingsLauncher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import de.hdodenhof.circleimageview.CircleImageView
import java.util.concurrent.ConcurrentHashMap
import com.lxj.xpopup.XPopup

/**
 * The singleton holds inflated views, and each view keeps its activity context alive until it is
 * removed from the maps.
 */
@SuppressLint("StaticFieldLeak")
object CallNotificationManager {
    private val HOME_ACTIVITY_NAME = "HomeActivity"
    /**
     * Keys are simple class names, so two live instances of one activity class share an entry and
     * only the first gets a banner. Each inner map holds a single WindowManager-to-view pair.
     */
    val activityWindows = ConcurrentHashMap<String, MutableMap<WindowManager, View>>()
    /**
     * Holds at most one pair, because showCallNotification returns early for HomeActivity whenever
     * this map is non-empty.
     */
    val homeWindows = ConcurrentHashMap<WindowManager, View>()
    /**
     * 60 marks idle or a fresh call. Once a countdown runs, ticks lower it; with a 60-second
     * timeout the first tick reports about 59999 ms, which gives 59.
     */
    private var timeoutSeconds = 60
    /**
     * These fields hold the last call shown, and the permission callback reads them rather than
     * values captured at click time.
     */
    var callerId: String? = null
    var roomId: String? = null
    var avatarUrl: String? = null
    var callerName: String? = null
    var timer: CountDownTimer? = null

    /**
     * Returns when no banner exists, so this only moves an existing call and never starts one.
     * needSound is false, so the running-countdown rejection is skipped. With 42 seconds left, a
     * new 42000 ms countdown starts.
     */
    fun showCallNotificationIfNeeded(activity: Activity) {
        if (AppSession.instance.isChatVisible) return
        if (UpdateDialog.isForceUpdate()) return
        if (activityWindows.isEmpty() && homeWindows.isEmpty()) return
        if (AppSession.instance.isTeenState) return

        if (activity.javaClass.simpleName == HOME_ACTIVITY_NAME) {
            if (homeWindows.isNotEmpty()) return
        }

        showCallNotification(activity, callerId, roomId, avatarUrl, callerName, timeoutSeconds, false, false)
    }

    fun showCallNotification(
        activity: Activity,
        callerId: String?, roomId: String?,
        avatarUrl: String?, callerName: String?,
        timeout: Int = 60,
        needSound: Boolean = true,
        withAnimation: Boolean = false
    ) {
        // Each blocking state removes every banner and stops the ring instead of only skipping
        // this activity.
        if (UpdateDialog.isForceUpdate()) {
            dismissAllWindows()
            return
        }
        if (AppSession.instance.teenMode) {
            dismissAllWindows()
            return
        }
        if (AppSession.instance.isPushEnabled) {
            dismissAllWindows()
            return
        }
        if (AppSession.instance.isTeenState) {
            dismissAllWindows()
            return
        }
        if (AppSession.instance.isChatVisible) {
            dismissAllWindows()
            return
        }
        // A negative timeout dismisses. Zero passes, and its 0 ms countdown finishes at once,
        // which dismisses the banner just added.
        if (timeout < 0) {
            dismissAllWindows()
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            dismissAllWindows()
            return
        }

        // This activity class already has a banner, so it returns without touching the banners of
        // other activities.
        if (isActivityCovered(activity)) {
            return
        }
        try {
            // A sounding call that arrives while timeoutSeconds is below 60, meaning a countdown
            // has already ticked, clears all banners and shows nothing new.
            if (needSound && timeoutSeconds < 60) {
                dismissAllWindows()
                return
            }

            // Ringing only for the first banner keeps the sound from restarting when the banner
            // follows the user to another activity.
            if (activityWindows.isEmpty() && homeWindows.isEmpty()) {
                AudioController.instance.playRawResource(R.raw.audio_video_ring)
            }
            // These are assigned before the duplicate checks below, so an early return there still
            // leaves the new caller details stored.
            this.callerId = callerId
            this.roomId = roomId
            this.avatarUrl = avatarUrl
            this.callerName = callerName
            this.timeoutSeconds = timeout
            // The view is inflated without a parent because the window manager becomes its parent,
            // and its size comes from windowParams.
            val notificationView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_video_call_notification_top, null)
            val ivAvatar: CircleImageView? = notificationView?.findViewById(R.id.ivPortrait)
            val tvName: TextView? = notificationView?.findViewById(R.id.tvName)
            val ivHangup: ImageView? = notificationView?.findViewById(R.id.ivHandUp)
            val ivAnswer: ImageView? = notificationView?.findViewById(R.id.ivAnswer)
            tvName?.text = callerName
            ivAvatar?.let { AvatarLoader.loadDefault(it, avatarUrl) }
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                // The view is registered before addView so that, if adding throws, the catch block
                // removes exactly this entry.
                if (activity.javaClass.simpleName == HOME_ACTIVITY_NAME) {
                    if (homeWindows.isNotEmpty()) {
                        return
                    }
                    homeWindows[windowManager] = notificationView
                } else {
                    if (activityWindows.containsKey(activity.javaClass.simpleName)) {
                        return
                    }
                    val windows = HashMap<WindowManager, View>().apply {
                        this[windowManager] = notificationView
                    }
                    activityWindows[activity.javaClass.simpleName] = windows
                }

                // With these two flags the banner takes no focus, and touches outside it reach the
                // activity beneath.
                val windowParams = WindowManager.LayoutParams().apply {
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    format = PixelFormat.TRANSLUCENT
                    gravity = Gravity.TOP
                    // The width is the screen width minus 32 dp; for example, 1080 px at density 3
                    // gives 1080 − 96 = 984 px.
                    width =
                        ScreenUtils.getScreenWidth(activity) - ScreenUtils
                            .dpToPx(32f, activity)
                    height =
                        ScreenUtils.dpToPx(114f, activity)
                    if (withAnimation) {
                        windowAnimations = R.style.windowTopInAnimStyle
                    }
                }
                windowManager.addView(notificationView, windowParams)
                // The answer listener passes this call's own values, while the permission path
                // later reads the shared fields.
                ivHangup?.nonDoubleClick {
                    refuseCall(roomId)
                }
                ivAnswer?.nonDoubleClick {
                    answerCall(activity, callerId, roomId, avatarUrl, callerName)
                }
                notificationView?.nonDoubleClick {
                    onNotificationClick(activity)
                }
                // Every banner shown restarts the countdown from the timeout just stored.
                startCountdown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only this activity's registration is undone; the ring and countdown stop only if no
            // other banner remains.
            if (activity.javaClass.simpleName == HOME_ACTIVITY_NAME) {
                homeWindows.clear()
            } else {
                activityWindows.remove(activity.javaClass.simpleName)
            }
            if (!hasActiveWindows()) {
                AudioController.instance.cancelPlayback()
                resetCountdown()
            }
        }
    }

    /**
     * The refusal is posted after local teardown, so subscribers see the banner already gone. A
     * null roomId is posted as is.
     */
    private fun refuseCall(roomId: String?) {
        resetCountdown()
        dismissAllWindows()
        LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED").post(roomId)
    }

    //接受音视频通话
    private fun answerCall(
        activity: Activity,
        callerId: String?, roomId: String?,
        avatarUrl: String?, callerName: String?
    ) {
        // The activity must be a FragmentActivity or the cast throws. The lambda handed to the
        // check requests permissions with type 3.
        CallManager.instance.checkAnswerBeforeCall(
            activity as FragmentActivity,
            true,
            AudioVideoCallBean(
                3,
                callerId, roomId, avatarUrl, callerName
            )
        ) {
            requestPermissions(activity as FragmentActivity, 3)
        }
    }

    private fun onNotificationClick(activity: Activity) {
        // Type 2 passes through unchanged as callType in sendCallRequest.
        requestPermissions(activity as FragmentActivity, 2)
    }

    /**
     * Everything is torn down before the chat is started, so no banner or ring outlives the
     * request.
     */
    private fun sendCallRequest(
        callType: Int,
        callerId: String?, roomId: String?,
        avatarUrl: String?, callerName: String?
    ) {
        resetCountdown()
        dismissAllWindows()
        ChatNotifier.startVideoChat(
            AudioVideoCallBean(
                callType,
                callerId, roomId, avatarUrl, callerName
            )
        )
    }

    /**
     * The previous timer is cancelled first so that only one timer writes timeoutSeconds. On
     * finish it stops the ring, restores 60 and removes all banners.
     */
    private fun startCountdown() {
        timer?.cancel()
        timer = object : CountDownTimer((timeoutSeconds * 1000L), 1000) {
            override fun onFinish() {
                AudioController.instance.cancelPlayback()
                timeoutSeconds = 60
                dismissAllWindows()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Division truncates, so 42500 ms left becomes 42.
                timeoutSeconds = (millisUntilFinished / 1000).toInt()
            }
        }
        timer?.start()
    }

    /**
     * This stops the timer only and leaves views in place, so callers pair it with
     * dismissAllWindows.
     */
    private fun resetCountdown() {
        timer?.cancel()
        timeoutSeconds = 60
    }

    /**
     * The finally block empties both maps and resets the seconds even when removing a view throws,
     * for example for a view that is already detached. Without it, stale entries would block later
     * banners. Their ring and countdown stop with them, so a later call is neither dropped nor
     * dismissed by a stale countdown.
     */
    fun dismissAllWindows() {
        // This runs before the maps are cleared, since clearing first would make hasActiveWindows
        // false and leave the ring playing.
        if (hasActiveWindows()) AudioController.instance.cancelPlayback()
        try {
            // A failed removal skips the remaining views, and the finally block still forgets all
            // of them.
            try {
                if (homeWindows.isNotEmpty()) {
                    for ((windowManager, view) in homeWindows) {
                        windowManager.removeViewImmediate(view)
                    }
                    homeWindows.clear()
                }
                for ((_, windows) in activityWindows) {
                    for ((windowManager, view) in windows) {
                        windowManager.removeViewImmediate(view)
                    }
                }
                activityWindows.clear()
                timeoutSeconds = 60
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            timer?.cancel()
            homeWindows.clear()
            activityWindows.clear()
            timeoutSeconds = 60
        }
    }

    /**
     * Removing entries while iterating is permitted on ConcurrentHashMap. The ring stops even if
     * other activities keep banners, and the countdown keeps running. If a removal throws,
     * runCatching swallows it and that entry stays.
     */
    fun dismissForActivity(activity: Activity) {
        runCatching {
            for ((className, windows) in activityWindows) {
                if (className == activity.javaClass.simpleName) {
                    AudioController.instance.cancelPlayback()
                    for ((windowManager, view) in windows) {
                        windowManager.removeViewImmediate(view)
                    }
                    activityWindows.remove(className)
                }
            }
        }
    }

    fun dismissForRoom(roomId: String?) {
        // The banner is dismissed only for the stored room; a null argument matches when no room
        // is stored.
        if (this.roomId == roomId) {
            AudioController.instance.cancelPlayback()
            dismissAllWindows()
            resetCountdown()
        }
    }

    fun hasActiveWindows(): Boolean = activityWindows.isNotEmpty() || homeWindows.isNotEmpty()

    /**
     * Matching is by simple class name, so any instance of an activity class that already has a
     * banner counts as covered.
     */
    fun isActivityCovered(activity: Activity): Boolean {
        if (homeWindows.isNotEmpty()) {
            if (HOME_ACTIVITY_NAME == activity.javaClass.simpleName) {
                return true
            }
        }

        if (activityWindows.isNotEmpty()) {
            for ((className, _) in activityWindows) {
                if (className == activity.javaClass.simpleName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Entries are forgotten without calling removeViewImmediate and without stopping the ring or
     * countdown.
     */
    fun clearWindowsForActivity(activity: Activity) {
        runCatching {
            if (homeWindows.isNotEmpty()) {
                if (HOME_ACTIVITY_NAME == activity.javaClass.simpleName) {
                    homeWindows.clear()
                }
            }

            if (activityWindows.isNotEmpty()) {
                for ((className, _) in activityWindows) {
                    if (className == activity.javaClass.simpleName) {
                        activityWindows.remove(className)
                    }
                }
            }
        }
    }

    /**
     * The type comes from the caller of this method. When all four permissions are granted, the
     * call starts with the shared caller fields; on denial the banner and countdown stay and a
     * dialog is shown.
     */
    private fun requestPermissions(activity: FragmentActivity, type: Int) {
        XXPermissions.with(activity)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .requestPermissions { _, allGranted ->
                if (allGranted) {
                    sendCallRequest(type, callerId, roomId, avatarUrl, callerName)
                } else {
                    showPermissionRefusedDialog(
                        activity,
                        activity.getString(R.string.request_video_refuse_hint),
                        R.mipmap.ic_take_pic_permission
                    )
                }
            }
    }


    /**
     * Confirming the dialog opens the app's system settings page so that the denied permissions
     * can be granted there.
     */
    private fun showPermissionRefusedDialog(activity: Activity, hint: String, resId: Int) {
        XPopup.Builder(activity)
            .asCustom(BasePermissionRefusedDialog(activity, hint, resId, onConfirm = {
                SettingsLauncher.openAppSettings(activity)
            }))
            .show()
    }
}
