/*
 * Decides how incoming IM messages and call requests surface to the user, and manages related
 * notification state. Vendor push clearing, notification cancelling and foreground or background
 * reporting are thin wrappers around the push and IM SDKs. Call entry points run a fixed chain of
 * busy, session and network checks before routing. A persisted counter and timestamp limit how
 * often the hint animation runs. handleIncomingMessage filters each message, builds a preview text
 * and then posts a system notification when the app is in the background, or an in-app popup
 * otherwise.
 */
package app.user

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.manager.NewMessageUtil
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.CloudCustomBean
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.common.net.entity.OfflineMessageContainerBeanJava
import com.melmeren.tk.common.util.AppToast
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.xiaomi.mipush.sdk.MiPushClient
import app.util.JsonHelper
import app.util.MmkvStore
import app.util.NetworkUtils
import app.util.PushVendorChecker
import router.RouteNavigator

/**
 * Unified utility object for handling in-app and push IM messages.
 */
object ChatNotifier {
    // 一周内一直超过3次（总数3次不变）不再提示
    private const val HI_SHOW_COUNT_MAX = 3
    /**
     * 604,800,000 ms; the length of the window in which the hint count accumulates.
     */
    private const val HI_MIN_SHOW_SPACE = 7 * 24 * 3600 * 1000L // 7 days
    private const val HI_LAST_TIME_KEY = "HI_LAST_TIME_KEY"
    private const val HI_SHOW_COUNT_KEY = "HI_SHOW_COUNT_KEY"
    /**
     * Passed to the offline push manager when the app goes to the background.
     */
    var badgeCount = 0
    var muted = false
    /**
     * Notified only after a video chat has been routed, not for audio calls or failed attempts.
     */
    val listeners = mutableSetOf<ActionCallback>()

    /**
     * Returns true while fewer than HI_SHOW_COUNT_MAX hints were counted inside the current
     * window. Once the window has elapsed, it starts a new window at count zero. With no stored
     * time the default 0 makes the gap huge, so the first call always resets and returns true.
     */
    fun shouldShowHint(): Boolean {
        val nowTime = System.currentTimeMillis()
        val hiLatestTime = nowTime - MmkvStore.getLong2(HI_LAST_TIME_KEY, 0)
        if (hiLatestTime < HI_MIN_SHOW_SPACE) {
            // Only reads here; the count is raised by showHintAnimation or forced past the limit
            // by suppressHint.
            return MmkvStore.getInt2(HI_SHOW_COUNT_KEY, 0) < HI_SHOW_COUNT_MAX
        }
        //时间间隔超出显示时间，重置
        MmkvStore.putInt2(HI_SHOW_COUNT_KEY, 0)
        MmkvStore.putLong2(HI_LAST_TIME_KEY, System.currentTimeMillis())
        return true
    }

    fun cancelAllNotifications() {
        NotificationManagerCompat.from(BaseApplication.instance).cancelAll()
    }

    /**
     * 清除推送通知
     */
    fun clearPushNotifications() {
        // Huawei and Vivo are skipped entirely; a device matching no listed vendor is also left
        // untouched.
        if (!PushVendorChecker.isHuawei() && !PushVendorChecker.isVivo()) {
            if (PushVendorChecker.isOppo()) {
                HeytapPushManager.clearNotifications()
            } else if (PushVendorChecker.isXiaomi()) {
                MiPushClient.clearNotification(BaseApplication.instance)
            } else if (PushVendorChecker.isMeizu()) {
                PushManager.clearNotification(BaseApplication.instance)
            }
        }
    }

    /**
     * 按 id 取消通知
     */
    fun updateBadge(unread: String?) {
        try {
            val notificationManager = NotificationManagerCompat.from(BaseApplication.instance)
            // Uses the same userID-to-int derivation as handleIncomingMessage, so passing a user
            // ID cancels that user's notification; e.g. "123456" cancels id 123456, while null or
            // non-numeric input cancels id 0.
            val notificationId = unread?.toLongOrNull()?.toInt() ?: 0
            notificationManager.cancel(notificationId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pushBackground() {
        // 进入后台
        V2TIMManager.getOfflinePushManager().doBackground(badgeCount, null)
    }

    fun pushForeground() {
        // 切回前台
        V2TIMManager.getOfflinePushManager().doForeground(null)
    }

    fun routeP2pMessage(bean: ImBean) {
        RouteNavigator.navigate("/im/p2p", bean)
    }

    fun openP2pChat(uid: String, avatar: String = "", nickname: String = "") {
        ActivityStack.instance.currentActivity()
        val imBean = ImBean(uid, avatar, nickname)
        routeP2pMessage(imBean)
    }

    /**
     * 系统通知
     */
    fun routeSystemNotification(bean: ImBean) {
        RouteNavigator.navigate("/sys/notification", bean)
    }

    fun sendSystemNotification(uid: String, avatar: String, nickname: String) {
        val imBean = ImBean(uid, avatar, nickname)
        routeSystemNotification(imBean)
    }

    /**
     * 视频通话
     */
    fun startVideoChat(beanVideo: AudioVideoCallBean) {
        // The checks run in this order, so the first matching condition decides which hint string
        // is shown.
        if (CallNotificationManager.hasActiveWindows()) {
            AppToast.show(BaseApplication.instance.getString(R.string.video_call_ing_hint))
            return
        }
        if (AppSession.instance.autoRefresh) {
            AppToast.show(BaseApplication.instance.getString(R.string.video_call_ing_hint))
            return
        }
        // Here the audio window and login checks come after the video checks; startAudioChat runs
        // the same checks with the two pairs swapped.
        if (AudioCallNotifier.hasWindows()) {
            AppToast.show(BaseApplication.instance.getString(R.string.audio_call_ing_hint))
            return
        }
        if (AppSession.instance.isLoginRequired) {
            AppToast.show(BaseApplication.instance.getString(R.string.audio_call_ing_hint))
            return
        }
        // 检查网络状态
        if (!NetworkUtils.isNetworkConnected(BaseApplication.instance)) {
            AppToast.show(BaseApplication.instance.getString(R.string.call_audio_no_net))
            return
        }
        RouteNavigator.navigate("/video/chat", beanVideo)
        listeners.forEach { it.onAction() }
    }

    /**
     * 语音通话
     */
    fun startAudioChat(beanVideo: AudioVideoCallBean) {
        if (AudioCallNotifier.hasWindows()) {
            AppToast.show(BaseApplication.instance.getString(R.string.audio_call_ing_hint))
            return
        }
        if (AppSession.instance.isLoginRequired) {
            AppToast.show(BaseApplication.instance.getString(R.string.audio_call_ing_hint))
            return
        }
        if (CallNotificationManager.hasActiveWindows()) {
            AppToast.show(BaseApplication.instance.getString(R.string.video_call_ing_hint))
            return
        }
        if (AppSession.instance.autoRefresh) {
            AppToast.show(BaseApplication.instance.getString(R.string.video_call_ing_hint))
            return
        }
        // 检查网络状态
        if (!NetworkUtils.isNetworkConnected(BaseApplication.instance)) {
            AppToast.show(BaseApplication.instance.getString(R.string.call_audio_no_net))
            return
        }
        RouteNavigator.navigate("/audio/chat", beanVideo)
    }


    /**
     * 动画效果
     */
    fun bounceView(targetView: View) {
        // Moves 20 px down and back over 1000 ms, repeating indefinitely. The animator is neither
        // returned nor stored, so each call starts a separate endless animation.
        val translationY = ObjectAnimator.ofFloat(targetView, "translationY", 0f, 20f, 0f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
        }
        translationY.start()
    }

    /**
     * 显示动画震动效果
     */
    fun showHintAnimation(targetView: View) {
        // Counts one showing before animating; after three showings inside a window,
        // shouldShowHint returns false.
        MmkvStore.putInt2(
            HI_SHOW_COUNT_KEY,
            MmkvStore.getInt2(HI_SHOW_COUNT_KEY, 0) + 1
        )
        bounceView(targetView)
    }

    /**
     * 在达到显示上限之前手动停止
     */
    fun suppressHint() {
        // Sets the count to 4, which is already past the limit, so hints stay off until the
        // seven-day window expires and shouldShowHint resets it.
        MmkvStore.putInt2(HI_SHOW_COUNT_KEY, HI_SHOW_COUNT_MAX + 1)
    }

    /**
     * 处理推送消息
     */
    fun handleIncomingMessage(message: V2TIMMessage) {
        // Drops the user's own messages and any message whose timestamp is not newer than the
        // application's server time.
        if (message.isSelf || message.timestamp <= BaseApplication.instance.getServerTime()) return
        try {
            if (message.offlinePushInfo.isDisablePush) return
            val offlinePushInfo = message.offlinePushInfo

            // 解析 extension 字段中的 jumpRoute
            var jumpRoute = ""
            // A missing or unparsable extension leaves jumpRoute empty instead of aborting the
            // message.
            runCatching {
                jumpRoute = JsonHelper.gson()
                    .fromJson(
                        String(offlinePushInfo.ext),
                        OfflineMessageContainerBeanJava::class.java
                    ).entity?.router ?: ""
            }
            val messageText = when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> BaseApplication.instance.getString(R.string.msg_type_pic)
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> BaseApplication.instance.getString(R.string.msg_type_voice)
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    // A non-blank push description takes precedence over the custom element's own
                    // description.
                    message.offlinePushInfo.desc.takeUnless { it.isNullOrBlank() }
                        ?: message.customElem.description
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> BaseApplication.instance.getString(R.string.msg_type_none)
                else -> BaseApplication.instance.getString(R.string.msg_update_hint)
            }
            // Empty preview text means nothing is shown.
            if (messageText.isEmpty()) return
            val customData: CustomBean? =
                try {
                    // Only the custom element carries this data; for other types the parse fails
                    // or yields null, and the type check below then relies on elemType alone.
                    JsonHelper.gson().fromJson(String(message.customElem.data), CustomBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            // Only user IDs longer than four characters qualify, and only text, image or sound
            // messages, or custom payloads of type 5 or 7. Everything else is silently ignored.
            if (message.userID.length > 4 && (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND || (customData?.type == 5 || customData?.type == 7))) {
                // 屏蔽且都不弹窗
                if (muted) {
                    return
                }
                // 通话中不弹窗
                if (AudioCallNotifier.hasWindows() || CallNotificationManager.hasActiveWindows()) {
                    return
                }
                // Suppressed in teen mode unless autoRefresh is set, and whenever push is enabled
                // without login being required.
                if ((AppSession.instance.teenMode && !AppSession.instance.autoRefresh) || (AppSession.instance.isPushEnabled && !AppSession.instance.isLoginRequired)) {
                    return
                }
                val topActivity = ActivityStack.instance.currentActivity()
                var json: CloudCustomBean? = null
                val customDataString = message.cloudCustomData
                if (!customDataString.isNullOrEmpty()) {
                    try {
                        json = JsonHelper.gson().fromJson(
                            message.cloudCustomData, CloudCustomBean::class.java
                        )
                        // Swaps heartBeatStatus between 1 and 2 on this parsed copy only; any
                        // other value is left as is. A parse failure leaves json null, and display
                        // proceeds without it.
                        val isFinished = json != null && json?.heartBeatStatus == 1
                        if (isFinished) {
                            json?.heartBeatStatus = 2
                        } else if (json != null && json?.heartBeatStatus == 2) {
                            json?.heartBeatStatus = 1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (BaseApplication.instance.isInBackground()) {
                    // Used as the notification id, e.g. userID "10086" yields 10086, matching what
                    // updateBadge cancels.
                    val unread = message.userID.toString().toLongOrNull()?.toInt() ?: 0
                    NotificationHelper.showNotification(
                        BaseApplication.instance,
                        json?.receiverRemark ?: message.nickName, messageText, unread, jumpRoute
                    )
                } else if (topActivity != null && topActivity.javaClass.simpleName != "P2PMessageActivity") {
                    NewMessageUtil.showImMessage(topActivity, message, messageText, json)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
