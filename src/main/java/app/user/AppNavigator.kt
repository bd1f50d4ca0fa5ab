/*
 * Opens app screens through the router; most entry points pass a URL to openWebPage, which opens
 * "/common/webTranslucent" with the URL under "INFO_KEY" and an immersive flag. Top-up goes
 * through checkRechargeThen, which reloads the app config and then either opens a configured
 * recharge web page or runs the caller's continuation, so the wallet top-up route opens only when
 * no web channel applies. The guide page builds a local asset URL from the session's gender.
 * Customer service sends the user's identity to Unicorn and opens the chat screen only once that
 * call succeeds.
 */
package app.user

import app.bootstrap.WebUrls
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import router.RouteNavigator
import org.json.JSONObject

/**
 * App 模块常用的路由入口（网页 / 引导页 / 充值 / 客服）。
 */
object AppNavigator {

    /** 打开帮助中心。 */
    fun openHelpCenter() {
        openWebPage(WebUrls.getHelpCenterUrl())
    }

    /** 打开隐私政策。 */
    fun openPrivacyPolicy() {
        openWebPage(WebUrls.getAndroidPrivacyPolicyNavUrl())
    }

    /**
     * 充值前检查"充值通道"配置：把后台返回的 [com.melmeren.tk.common.net.entity.AppConfigBean.getRechargeWay] 拿出来对照。
     * - 配置了 type == 1 且 url 非空 → 以非沉浸式打开该网页；
     * - 否则执行调用方传入的 [callback]。
     */
    fun checkRechargeThen(callback: () -> Unit) {
        // The decision is made inside the config callback, so the caller's continuation runs when
        // the config is delivered, not when this method returns.
        CommonConfigManager.loadAppConfig(isRefresh = true) {
            val wayBean = it.rechargeWay
            val url = wayBean?.url
            // All three conditions must hold: a null rechargeWay, type 2, or type 1 with an empty
            // url each fall through to the callback.
            if (wayBean != null && wayBean.type == 1 && !url.isNullOrEmpty()) {
                // Passing false turns immersion off for the recharge page.
                openWebPage(url, false)
            } else {
                callback.invoke()
            }
        }
    }

    /** 打开第三方 SDK 说明页。 */
    fun openSdkContent() {
        openWebPage(WebUrls.getSdkContentNavUrl())
    }

    /** 按性别打开新手引导 H5。 */
    fun openGuidePage() {
        val login = AppSession.instance
        val gender = if (login.isMale) "maleGuide" else "femaleGuide"
        // For a male session this yields "file:android_asset/html/guide/index.html#/maleGuide";
        // the fragment part is the only thing gender changes.
        val url = "file:android_asset/html/guide/index.html#/$gender"
        // This route gets a hasProgress extra and no isImmersive extra, unlike the pages opened
        // through openWebPage.
        RouteNavigator.open("/common/webTranslucent") {
            withString("INFO_KEY", url)
            withBoolean("hasProgress", false)
        }
    }

    /** 检查充值通道后打开充值页，[page] 透传给充值页。 */
    fun openTopUpPage(page: String) {
        checkRechargeThen {
            RouteNavigator.open("/wallet/topup") {
                withString("INFO_KEY", page)
            }
        }
    }

    /** 打开钱包 teller 页。 */
    fun openWalletTeller() {
        RouteNavigator.navigate("/wallet/teller")
    }

    /** 启动一个 webview 页面，[isImmersive] 默认 true。 */
    fun openWebPage(url: String, isImmersive: Boolean? = true) {
        RouteNavigator.open("/common/webTranslucent") {
            withString("INFO_KEY", url)
            // A null argument falls back to true, so only an explicit false disables immersion.
            withBoolean("isImmersive", isImmersive ?: true)
        }
    }

    /** 打开用户服务页。 */
    fun openUserServices() {
        openWebPage(WebUrls.getUserServicesNavUrl())
    }

    /**
     * 打开七鱼客服。
     *
     * [sourceTitle] 客服展示的来源标题。
     * 默认用当前登录用户的 uid/nickname/avatar 作为会话上下文。
     */
    fun openCustomerService(
        sourceTitle: String,
        serviceUserId: String? = AppSession.instance.userInfo?.uid,
        serviceUserName: String? = AppSession.instance.userInfo?.nickname,
        serviceUserIcon: String? = AppSession.instance.userInfo?.avatar
    ) {
        // With no activity on the stack nothing happens; the activity captured here is the one
        // used later in onSuccess.
        val topAct = ActivityStack.instance.topActivity() ?: return
        val userInfo = YSFUserInfo().apply {
            userId = serviceUserId
            // 转义昵称与头像，保证生成的 JSON 合法
            data =
                "[{\"key\":\"nickname\", \"value\":${JSONObject.quote(serviceUserName.toString())}},{\"key\":\"avatar\", \"value\":${JSONObject.quote(serviceUserIcon.toString())}}]"
        }

        // The chat screen opens only from onSuccess, after the user info has been accepted.
        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                val source = ConsultSource(" ", sourceTitle, "custom information string")
                Unicorn.openServiceActivity(topAct, "联系客服", source)
            }

            override fun onFailed(code: Int) {
                // 失败时静默处理。
            }

            override fun onException(exception: Throwable?) {
                // 同上。
            }
        })
    }
}
