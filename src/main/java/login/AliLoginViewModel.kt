/*
 * Runs one-tap phone login. When the environment check passes, it registers a token listener with
 * the auth SDK and asks for a login token. It then logs in through LoginRepository with the
 * returned token and carrier and posts the reply to loginResult. A failure or an unusable
 * environment reports false to the page.
 */
package login

import android.app.Activity
import app.login.binding.PhoneLoginBinding
import app.user.AliLoginHelper
import com.google.gson.JsonParser
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.LoginResponse
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import log.Logger
import unnamed.MutableLiveData2

/**
 * 本机号码一键登录：环境可用时拉起授权页取 token，再用 token 登录；不可用时回调 false，页面改走验证码登录
 */
class AliLoginViewModel : BaseViewModel() {

    companion object {
        /** 提示语里高亮的人数 */
        const val viewerCounts = "10000+"
        /**
         * Built from viewerCounts, so the highlighted number always appears in the tip.
         */
        const val tipsText = "已有${viewerCounts}人在这里找到聊得来的TA"
    }

    private val repository by lazy { LoginRepository() }
    private var authHelper: PhoneNumberAuthHelper? = null

    val loginResult = MutableLiveData2<LoginResponse>()

    /**
     * 授权页沿用手机号登录页的界面，这里只负责取 token
     * @param onPageShown 授权页是否已拉起
     */
    fun startAuth(activity: Activity, binding: PhoneLoginBinding, onPageShown: (Boolean) -> Unit) {
        if (!AliLoginHelper.envAvailable) {
            onPageShown(false)
            return
        }
        authHelper = PhoneNumberAuthHelper.getInstance(activity, object : TokenResultListener {
            override fun onTokenSuccess(info: String?) {
                // A reply that is not a JSON object is dropped with no callback at all.
                val json = runCatching { JsonParser.parseString(info).asJsonObject }.getOrNull() ?: return
                when (json.get("code")?.asString) {
                    // 600001 授权页已拉起，600000 取到登录 token
                    "600001" -> onPageShown(true)
                    "600000" -> loginByToken(json.get("token")?.asString ?: "", json.get("vendorName")?.asString ?: "")
                }
            }

            override fun onTokenFailed(info: String?) {
                Logger.log("AliLoginViewModel", "getLoginToken->onTokenFailed", info)
                // Closes the auth page first, then tells the page to fall back.
                quitAuthPage()
                onPageShown(false)
            }
        })
        authHelper?.getLoginToken(activity, 3000)
    }

    private fun loginByToken(token: String, carrier: String) {
        launch({ repository.loginByFast(token, carrier) }, loginResult)
    }

    fun quitAuthPage() {
        authHelper?.quitLoginPage()
    }
}
