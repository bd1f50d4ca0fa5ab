/*
 * Shows an incoming audio-call banner as a floating window at the top of the activity in front,
 * and runs one shared ring and one shared countdown for it. The singleton holds the last caller's
 * details, the seconds left, and the open windows keyed by activity class simple name, with the
 * home activity kept in its own map. showCallNotification checks the session gates, stores the
 * caller, inflates and adds the view, wires hang-up, answer and tap handlers, then starts the
 * countdown. showNotificationIfAllowed re-shows the stored call on a newly visible activity.
 * Timeout, cancelIfSameCall, refusing and answering all end in dismissAll.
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
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import app.audio.AudioController
import image.AvatarLoader
import com.hjq.permissions.XXPermissions
import app.ui.helper.requestPermissions
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import app.util.SettingsLauncher
import de.hdodenhof.circleimageview.CircleImageView
import java.util.concurrent.ConcurrentHashMap
import com.lxj.xpopup.XPopup

@SuppressLint("StaticFieldLeak")
object AudioCallNotifier {

    /**
     * Caller fields are overwritten on each show that gets past the gates;
     * showNotificationIfAllowed and requestAudioPermission read them back instead of taking them
     * as arguments.
     */
    var callerId: String? = null
    var callRoomId: String? = null
    var callerAvatar: String? = null
    var callerName: String? = null
    /**
     * The value 60 marks an idle countdown; each timer tick lowers it, so a value under 60 means a
     * call is already counting down (e.g. 55 after five ticks).
     */
    private var countdownSeconds = 60
    /**
     * Compared with activity.javaClass.simpleName, so any activity class with this simple name is
     * treated as the home screen.
     */
    const val HOME_ACTIVITY_CLASS_NAME = "HomeActivity"

    // 存储悬浮窗，按 Activity 类名分组
    val activityWindows = ConcurrentHashMap<String, MutableMap<WindowManager, View?>>()
    /**
     * Holds at most one entry, because showCallNotification returns without adding when this map
     * is not empty.
     */
    val homeWindows = ConcurrentHashMap<WindowManager, View?>()
    var countDownTimer: CountDownTimer? = null

    /**
     * Re-shows the stored call with the seconds still left and no entry animation. It passes
     * checkCountdown = false so a running countdown does not close the banner.
     */
    fun showNotificationIfAllowed(activity: Activity) {
        // 优先级顺序：聊天页面 > 升级弹窗 > 其他条件
        // 1. 聊天页面最优先
        val isChatVisible = AppSession.instance.isChatVisible
        if (isChatVisible) return

        // 2. 升级弹窗优先级第二
        if (UpdateDialog.isForceUpdate()) return

        // With no banner open anywhere there is no call in progress, so there is nothing to carry
        // over.
        if (activityWindows.isEmpty() && homeWindows.isEmpty()) return

        // 其他条件优先级最低
        val isTeenState = AppSession.instance.isTeenState
        if (isTeenState) return

        val isTeenMode = AppSession.instance.teenMode
        if (isTeenMode) return

        val pushSwitchStatus = AppSession.instance.isPushEnabled
        if (pushSwitchStatus) return

        // On the home activity a banner already registered there is kept rather than duplicated.
        if (activity.javaClass.simpleName == HOME_ACTIVITY_CLASS_NAME && homeWindows.isNotEmpty()) return

        // 所有条件检查通过，显示来电弹窗
        showCallNotification(
            activity,
            callerId,
            callRoomId,
            callerAvatar,
            callerName,
            countdownSeconds,
            checkCountdown = false,
            animate = false
        )
    }

    /**
     * Unlike showNotificationIfAllowed, every blocking gate here also closes banners already open
     * on other activities. The lone early return without dismissing is for an activity that
     * already has a banner.
     */
    fun showCallNotification(
        activity: Activity,
        callerId: String?,
        callRoomId: String?,
        callerAvatar: String?,
        callerName: String?,
        second: Int = 60,
        checkCountdown: Boolean = true, // 默认开启默认的逻辑,即显示弹窗的时候判断是否要显示
        animate: Boolean = false // 是否使用进入动画
    ) {
        // 升级弹窗优先级最高，如果正在显示升级弹窗，直接关闭所有来电弹窗
        if (UpdateDialog.isForceUpdate()) {
            dismissAll()
            return
        }

        // 打开推送则不显示
        val pushSwitchStatus = AppSession.instance.isPushEnabled
        if (pushSwitchStatus) {
            dismissAll();return
        }

        // 未成年人模式,则不显示悬浮窗
        val isTeenMode = AppSession.instance.teenMode
        if (isTeenMode) {
            dismissAll()
            return
        }
        val isTeenState = AppSession.instance.isTeenState
        if (isTeenState) {
            dismissAll()
            return
        }


        // 聊天时，不显示
        val isChatVisible = AppSession.instance.isChatVisible
        if (isChatVisible) {
            dismissAll()
            return
        }

        // A negative second count closes everything, while zero still shows a banner.
        val canShow = second >= 0
        if (!canShow) {
            dismissAll()
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            dismissAll()
            return
        }

        // 检查是否已有相同 UI 在显示
        if (hasWindowFor(activity)) return

        // With the default checkCountdown, a call that arrives while another is counting down (for
        // example at 45 seconds) closes all banners and is not shown.
        if (checkCountdown) {
            if (countdownSeconds < 60) {
                // 倒计时已开始,则dismissAll
                dismissAll()
                return
            }
        }

        try {
            // The ring starts only for the first banner, so moving the call to another activity
            // does not restart it.
            if (activityWindows.isEmpty() && homeWindows.isEmpty()) {
                // 播放来电铃声
                AudioController.instance.playRawResource(R.raw.audio_video_ring)
            }

            this.callerId = callerId
            this.callRoomId = callRoomId
            this.callerAvatar = callerAvatar
            this.callerName = callerName
            // Storing the passed seconds lets startCountdown resume from the remaining time when
            // the banner is re-shown.
            countdownSeconds = second
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_audio_call_notification_top, null)
            val avatarView = view?.findViewById<CircleImageView>(R.id.ivPortrait)
            val tvName = view?.findViewById<TextView>(R.id.tvName)
            val ivHandUp = view?.findViewById<ImageView>(R.id.ivHandUp)
            val ivAnswer = view?.findViewById<ImageView>(R.id.ivAnswer)
            tvName?.text = callerName
            avatarView?.let { AvatarLoader.loadDefault(it, callerAvatar) }

            // Returning here leaves the caller fields and seconds updated but registers no window.
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return
            // The window is registered before addView, so if addView throws, the catch block knows
            // which entry to roll back.
            if (activity.javaClass.simpleName == HOME_ACTIVITY_CLASS_NAME) {
                if (homeWindows.isNotEmpty()) return
                homeWindows[windowManager] = view
            } else {
                if (activityWindows.containsKey(activity.javaClass.simpleName)) return
                val windows = HashMap<WindowManager, View?>()
                windows[windowManager] = view
                activityWindows[activity.javaClass.simpleName] = windows
            }
            val params = WindowManager.LayoutParams().apply {
                // Not focusable and not touch-modal, so touches outside the banner still reach the
                // activity beneath it.
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.TRANSLUCENT
                gravity = Gravity.TOP
                // The width is the screen width minus 32dp; if 32dp converts to 96px on a
                // 1080px-wide screen, the banner is 984px wide.
                width =
                    ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(32f, activity)
                height = ScreenUtils.dpToPx(114f, activity)
                if (animate) {
                    windowAnimations = R.style.windowTopInAnimStyle
                }
            }
            windowManager.addView(view, params)

            // These handlers capture the call arguments of this invocation, while
            // requestAudioPermission later reads the shared fields.
            ivHandUp?.nonDoubleClick { refuseCall(callRoomId, it) }
            ivAnswer?.nonDoubleClick {
                openCallDialog(
                    activity,
                    callerId,
                    callRoomId,
                    callerAvatar,
                    callerName,
                    it
                )
            }
            // A tap on the banner body asks for the microphone directly with action 2, while the
            // answer button goes through CallManager with action 3.
            view?.nonDoubleClick { acceptCall(activity, it) }
            // The countdown restarts each time a banner is added, from the current
            // countdownSeconds.
            startCountdown()

        } catch (e: Exception) {
            // On failure only this activity's entry is undone; the ring and the timer stop only if
            // no other banner remains.
            e.printStackTrace()
            if (activity.javaClass.simpleName == HOME_ACTIVITY_CLASS_NAME) {
                homeWindows.clear()
            } else {
                activityWindows.remove(activity.javaClass.simpleName)
            }
            if (!hasWindows()) {
                AudioController.instance.cancelPlayback()
                resetCountdown()
            }
        }
    }

    private fun showPermissionRefused(activity: Activity, string: String, icon: Int) {
        XPopup.Builder(activity)
            .asCustom(BasePermissionRefusedDialog(activity, string, icon, onConfirm = {
                SettingsLauncher.openAppSettings(activity)
            })).show()
    }

    /**
     * The timer runs countdownSeconds in one-second ticks. Each tick stores the whole seconds
     * left, with integer division truncating (59,999 ms gives 59). When it finishes, it stops the
     * ring, resets to 60 and closes every banner.
     */
    private fun startCountdown() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(
            countdownSeconds * 1000L,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val remain = millisUntilFinished / 1000L
                countdownSeconds = remain.toInt()
            }

            override fun onFinish() {
                AudioController.instance.cancelPlayback()
                countdownSeconds = 60
                dismissAll()
            }
        }
        countDownTimer?.start()
    }

    /**
     * @description: 取消
     * @param callRoomId
     */
    fun cancelIfSameCall(callRoomId: String?) {
        // Acts only when the room matches the last shown call; two null ids also count as a match.
        if (AudioCallNotifier.callRoomId == callRoomId) {
            // 来电消失
            AudioController.instance.cancelPlayback()
            dismissAll()
            resetCountdown()
        }
    }

    /**
     * Returns the countdown to its idle value without touching any window.
     */
    private fun resetCountdown() {
        countDownTimer?.cancel()
        countdownSeconds = 60
    }

    // 关闭所有页面的悬浮窗
    private fun dismissAll() {
        // The finally block empties both maps even if a removal throws, so hasWindowFor cannot
        // stay true for a dead window. The ring and the timer stop with the windows, so a stale
        // countdown neither drops the next call nor closes its windows.
        if (hasWindows()) AudioController.instance.cancelPlayback()
        try {
            // 关闭首页悬浮窗
            homeWindows.forEach { (windowManager, view) ->
                if (windowManager != null) {
                    // Removes the view synchronously, so it is gone before the maps are cleared.
                    windowManager.removeViewImmediate(view)
                }
            }
            homeWindows.clear()

            // 关闭其他页面悬浮窗
            activityWindows.forEach { (_, windows) ->
                windows.forEach { (windowManager, view) ->
                    if (windowManager != null) {
                        windowManager.removeViewImmediate(view)
                    }
                }
            }
            activityWindows.clear()
            countdownSeconds = 60
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            countDownTimer?.cancel()
            homeWindows.clear()
            activityWindows.clear()
            countdownSeconds = 60
        }
    }

    // 关闭特定 Activity 的悬浮窗
    fun dismissForActivity(activity: Activity) {
        // The ring stops whenever this activity had a banner, even if banners on other activities
        // remain; the countdown keeps running. runCatching swallows any failure from removing the
        // view.
        kotlin.runCatching {
            activityWindows.forEach { (className, windows) ->
                if (className == activity.javaClass.simpleName) {
                    AudioController.instance.cancelPlayback()
                    windows.forEach { (windowManager, view) ->
                        if (windowManager != null) windowManager.removeViewImmediate(view)
                    }
                    activityWindows.remove(className)
                }
            }
        }
    }

    // 是否存在悬浮窗
    fun hasWindows(): Boolean = activityWindows.isNotEmpty() || homeWindows.isNotEmpty()

    // 判断是否已存在对应 Activity 的窗口
    fun hasWindowFor(activity: Activity): Boolean {
        // Home banners are looked up in homeWindows, all others by class simple name in
        // activityWindows.
        if (homeWindows.isNotEmpty() && HOME_ACTIVITY_CLASS_NAME == activity.javaClass.simpleName) return true
        if (activityWindows.isNotEmpty()) {
            activityWindows.forEach { (className, _) ->
                if (className == activity.javaClass.simpleName) return true
            }
        }
        return false
    }

    // 关闭/清除特定 Activity 的悬浮窗，不移除
    fun dismissWindowsFor(activity: Activity) {
        // This only drops the map entries for the activity; it neither removes views from the
        // WindowManager nor touches the ring or the timer.
        kotlin.runCatching {
            if (homeWindows.isNotEmpty() && HOME_ACTIVITY_CLASS_NAME == activity.javaClass.simpleName) {
                homeWindows.clear()
            }
            if (activityWindows.isNotEmpty()) {
                activityWindows.forEach { (className, _) ->
                    if (className == activity.javaClass.simpleName) {
                        activityWindows.remove(className)
                    }
                }
            }
        }
    }

    /**
     * @description: 音频权限获取
     * @param activity
     */
    private fun requestAudioPermission(activity: FragmentActivity, type: Int) {
        // The action type is passed through to sendCallAction once the permission is granted; a
        // refusal shows a dialog that can open the app's settings.
        XXPermissions.with(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .requestPermissions { permissions: List<String>?, granted: Boolean ->
                if (granted) {
                    sendCallAction(
                        type,
                        callerId,
                        callRoomId,
                        callerAvatar,
                        callerName
                    )
                } else {
                    // 提示未开始权限
                    showPermissionRefused(
                        activity,
                        activity.getString(R.string.request_audio_refuse_hint),
                        R.mipmap.ic_audio_permission
                    )
                }
            }
    }

    /**
     * @description: 发送来电通话信息
     * @param actionCall 来电操作
     * @param callerId
     * @param callRoomId
     * @param callerAvatar
     * @param callerName
     */
    private fun sendCallAction(
        actionCall: Int,
        callerId: String?,
        callRoomId: String?,
        callerAvatar: String?,
        callerName: String?
    ) {
        // The countdown and the banners are cleared before the call is handed to ChatNotifier.
        resetCountdown()
        dismissAll()
        ChatNotifier.startAudioChat(
            AudioVideoCallBean(
                actionCall,
                callerId,
                callRoomId,
                callerAvatar,
                callerName
            )
        )
    }


    /**
     * @description: 点击接听按钮
     * @param activity
     * @param view
     */
    private fun openCallDialog(
        activity: Activity,
        callerId: String?,
        callRoomId: String?,
        callerAvatar: String?,
        callerName: String?,
        view: View
    ) {
        // The cast needs a FragmentActivity. The callback passed to CallManager asks for the
        // microphone with action 3.
        CallManager.instance.checkAnswerBeforeCall(
            activity as FragmentActivity,
            false,
            AudioVideoCallBean(
                3,
                callerId,
                callRoomId,
                callerAvatar,
                callerName
            )
        ) {
            requestAudioPermission(activity, 3)
        }
    }

    private fun refuseCall(callRoomId: String?, view: View) {
        resetCountdown()
        dismissAll()
        // Posts the room id on the IM_AUDIO_CALL_REFUSED channel after local cleanup, so
        // subscribers see the banners already gone.
        LiveEventBus.get<Any>("IM_AUDIO_CALL_REFUSED").post(callRoomId)
    }

    private fun acceptCall(activity: Activity, view: View) {
        // Relies on the activity being a FragmentActivity; the cast throws otherwise.
        requestAudioPermission(activity as FragmentActivity, 2)

    }

}
