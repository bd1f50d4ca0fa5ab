/*
 * Keeps the login session in MmkvStore, where a user counts as logged in only when both the login
 * token and the IM signature are non-empty. handleLoginResponse routes a server login result:
 * punished accounts get a dialog, new users go to info completion, and others pass a phone check
 * before imLogin fetches an IM signature, logs into IM and opens the home page. Logging out runs
 * through logoutIm into logout2, which clears stored and in-memory state and returns to the login
 * cover. imLoginJob and pendingTask hold running work that cancelTasks stops at the start of each
 * login response.
 */
package app.user

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qiyukf.unicorn.api.Unicorn
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.LoginResponse
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import app.ui.helper.launch
import app.analytics.SensorsTracker
import app.util.MmkvStore
import app.event.EventTracker
import logging.AppLogger
import logging.LogCategory
import app.dimen.DimenUtil
import router.RouteNavigator

object LoginManager {

    /**
     * MainScope runs these coroutines on the main thread, and the scope itself is never cancelled
     * here.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * The repository is built on first use, not when the object loads.
     */
    private val repositoryLazy = kotlin.lazy { UserRepository() }
    private val repository: UserRepository get() = repositoryLazy.value

    var lastCoverTime: Long = 0
    var imLoginJob: Job? = null
    var pendingTask: Job? = null

    // ==================== 登录状态管理 ====================

    fun saveLoginToken(token: String) {
        MmkvStore.putString2("LOGIN_TOKEN", token)
    }

    /**
     * A saved token alone is not enough, so between handleLoginResponse and a successful imLogin
     * this still returns false.
     */
    fun isLoggedIn(): Boolean {
        var isLogin = false
        if ((MmkvStore.getString2("LOGIN_TOKEN", "") ?: "").isNotEmpty()) {
            if ((MmkvStore.getString2("IM_SIG", "") ?: "").isNotEmpty()) {
                isLogin = true
            }
        }
        return isLogin
    }

    fun isLoginInfoCompleted(): Boolean {
        // Returns true when no value has been stored.
        return MmkvStore.getBoolean2("LOGIN_INFO_COMPLETED", true)
    }

    fun saveImSig(imSig: String) {
        MmkvStore.putString2("IM_SIG", imSig)
    }

    // ==================== 登录流程 ====================

    fun handleLoginResponse(
        context: Context,
        loginInfo: LoginResponse,
        autoLogin: Boolean = false
    ) {
        // Stops an earlier IM login so that two responses cannot both save a signature and open
        // the home page.
        cancelTasks()

        if (autoLogin) {
            DimenUtil.onAutoLogin()
        }

        // Any non-zero value takes the punish-dialog branch, and no token is saved.
        if (loginInfo.isPunished() == 0) {
            // A null token is stored as empty, which keeps isLoggedIn false.
            saveLoginToken(loginInfo.token ?: "")
            if (loginInfo.isNew) {
                RouteNavigator.navigate("/login/info", loginInfo)
            } else {
                if (loginInfo.uid.isNullOrBlank()) {
                    EventTracker.track(33)
                }
                loginInfo.baseInfo?.let { AppSession.instance.updateUserInfo(it) }
                // When the check fails, the context is cast to AppCompatActivity and finished.
                PhoneVerifyHelper.instance.verify { passed ->
                    if (passed) {
                        imLogin(autoLogin)
                    } else {
                        (context as AppCompatActivity).finish()
                    }
                }
            }
        } else {
            // 用户被禁
            DialogManager.showPunishDialog(context, loginInfo.punishData)
            EventTracker.track(18, "\u8fdd\u89c4\u5904\u7f5a", "1")
        }
    }

    fun imLogin(isShowToast: Boolean = false) {
        imLoginJob = scope.launch(
            {
               repository.requestImSig()
            },
            { r ->
                val sign = r.data
                // With no data, no signature is saved and the home page is not opened, but the
                // code is still logged.
                if (sign != null) {
                    saveImSig(sign.sign ?: "")
                    BaseApplication.getInstance().loginIm(shouldSendWelcomeMsg = isShowToast, preloadCloudConversations = true)
                    AppRouter.openHomePage()
                }
                AppLogger.log(LogCategory.chat, "Im_Sign_res:${r.code}}")
                // Only failed responses are tracked, with the code inside the label.
                if (!r.isSuccess()) {
                    EventTracker.track(34, "login${r.code}", "1")
                }
            }
        )
    }

    // ==================== 登出 ====================

    fun logoutIm(isLocalLogout: Boolean = false) {
        if (isLocalLogout) {
            logout2()
        } else {
            // Local cleanup runs after the IM logout whether it succeeds or fails.
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() { logout2() }
                override fun onError(code: Int, desc: String?) { logout2() }
            })
        }
    }

    fun logout2() {
        // Listeners hear about the logout before the stored state is cleared.
        LiveEventBus.get<Any>("LOGOUT_EVENT").post(true)
        RedPacketTaskManager.instance.clearBeans()
        SensorsTracker.logout3()
        Unicorn.logout()
        MmkvStore.putString2("LOGIN_TOKEN", "")
        MmkvStore.putString2("IM_SIG", "")
        MmkvStore.putString2("BASE_INFO_BEAN", "")
        MmkvStore.putLong2("MALE_SEND_FLOWER_DIALOG", 0L)
        MmkvStore.putBoolean2("MALE_REGISTER_GUIDE_DIALOG", false)
        MmkvStore.putLong2("FEMALE_PERFECT_INFO", 0L)
        MmkvStore.putLong2("FEMALE_MSG_PERFECT_GUIDE", 0L)
        MmkvStore.putBoolean2("MALE_MSG_PERFECT_GUIDE", false)
        RewardManager.registerGuideShown = false
        RewardManager.perfectInfoShown = false
        RewardManager.rewardDialogShown = false
        ChatNotifier.cancelAllNotifications()
        MmkvStore.clearAll()
        // CLEAR_TOP with NEW_TASK starts the cover in a fresh task, and finishAll then closes the
        // activities left behind.
        RouteNavigator.navigate("/login/loginCover") {
            it.greenChannel().withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ActivityStack.instance.finishAll()
    }

    fun cancelTasks() {
        pendingTask?.cancel()
        imLoginJob?.cancel()
    }

    fun showLoginCover() {
        val current = System.currentTimeMillis()
        // Throttles repeated calls: after a run at 500 ms, a call at 1000 ms is skipped because
        // 500 is not over 800, while one at 1400 ms goes ahead.
        if (current - lastCoverTime > 800) {
            // logoutIm's own logout2 also navigates to the login cover.
            logoutIm()
            RouteNavigator.navigate("/login/loginCover")
            lastCoverTime = System.currentTimeMillis()
        }
    }
}
