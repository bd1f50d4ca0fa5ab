/*
 * Turns QQ, WeChat and Weibo authorization results into a third-party login through
 * LoginRepository and posts the response to thirdLoginResult. Each loginWith method checks that
 * the platform client is available, then starts authorization. Results arrive through
 * onQqAuthResult, onWeChatResult or the Weibo listener. These pass a type number (QQ 2, WeChat 1,
 * Weibo 4) and the token or code to thirdLogin. Like phone login, thirdLogin cancels
 * LoginManager's tasks and stores the new job as pendingTask.
 */
package login

import android.app.Activity
import android.content.Context
import app.user.LoginManager
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.QQResp
import com.melmeren.tk.common.util.AppToast
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import app.event.EventTracker
import unnamed.MutableLiveData2

class ThirdLoginViewModel : BaseViewModel() {

    val thirdLoginRepository by lazy { LoginRepository() }
    val thirdLoginResult = MutableLiveData2<LoginResponse>()

    /**
     * Action 0 requires a non-null loginData, since the !! throws otherwise. Action 1 shows a
     * toast, and any other action is ignored.
     */
    fun onQqAuthResult(action: Int, loginData: QQResp?) {
        when (action) {
            0 -> {
                thirdLogin(2, loginData!!.access_token)
            }

            1 -> {
                AppToast.show("处理QQ授权失败")
            }
        }
    }

    fun onWeChatResult(resp: BaseResp) {
        when (resp.errCode) {
            0 -> {
                // The cast assumes a SendAuth.Resp and throws for any other response type that
                // reports errCode 0.
                val code = (resp as SendAuth.Resp).code
                thirdLogin(1, code)
            }

            -2 -> {
                // cancelled by the user
            }

            else -> {
                AppToast.show("处理微信授权失败")
                // Other error codes show a toast and track event 18 with the error text and
                // channel "1".
                EventTracker.track(18, resp.errStr, "1")
            }
        }
    }

    /**
     * Lazy, so the API object is built from the application context on first use and then reused.
     */
    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            BaseApplication.application,
            "YOUR_WECHAT_APP_ID",
            true
        )
    }

    fun loginWithQq(context: Context) {
        if (!Tencent.isSupportShareToQQ(context)) {
            AppToast.show("请先安装QQ")
        } else {
            // The context is cast to Activity, so callers must pass an Activity or the cast
            // throws.
            Tencent.createInstance("YOUR_QQ_APP_ID", context).login(context as Activity, null, object : IUiListener {
                override fun onCancel() {}

                override fun onComplete(response: Any?) {}

                override fun onError(error: com.tencent.tauth.UiError?) {}

                override fun onWarning(code: Int) {}
            })
        }
    }

    fun loginWithWeChat() {
        if (!wxApi.isWXAppInstalled) {
            AppToast.show("请先安装微信")
        } else {
            // The app is registered again before each request. When sendReq returns false, the
            // failure is shown and tracked as event 18.
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            if (!wxApi.sendReq(req)) {
                AppToast.show("发起微信授权失败")
                EventTracker.track(18, "发起微信授权失败", "1")
            }
        }
    }

    fun loginWithWeibo(activity: Activity) {
        // When wbApi is null, the safe call skips authorization and the user gets no feedback.
        BaseApplication.application.wbApi?.authorizeClient(
            activity,
            object : WbAuthListener {
                override fun onComplete(token: Oauth2AccessToken?) {
                    // A null token is ignored, and the uid is passed as thirdLogin's name
                    // argument.
                    token?.let {
                        thirdLogin(4, it.accessToken, it.uid)
                    }
                }

                override fun onCancel() {}

                override fun onError(error: UiError?) {}
            }
        )
    }

    /**
     * name defaults to empty, and only the Weibo path supplies it.
     */
    fun thirdLogin(loginType: Int, code: String, name: String = "") {
        LoginManager.cancelTasks()
        val task = launch({
            thirdLoginRepository.thirdLogin(loginType, code, name)
        }, {
            thirdLoginResult.value = it
        })
        LoginManager.pendingTask = task
    }

}
