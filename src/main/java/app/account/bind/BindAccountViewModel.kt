/*
 * Binds a third-party account (WeChat, Weibo, QQ or Alipay) to the current user. Each path first
 * gets a credential from the provider's SDK, then passes it to thirdPartyBind, which sends it
 * through the repository and publishes the reply in detail. WeChat and QQ results are handed in
 * later through the public onWxAuthResult and onQqAuthResult. Weibo and Alipay results arrive in
 * listeners and coroutines inside this class. Authorization failures show a toast instead of
 * binding.
 */
package app.account.bind

import android.app.Activity
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.alipay.sdk.app.AuthTask
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiSuccessResponse
import com.melmeren.tk.common.net.entity.AlipayAuthResult
import com.melmeren.tk.common.net.entity.AlipayAuthSign
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.QQResp
import com.melmeren.tk.common.util.AppToast
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.MutableLiveData2

import data.Repository

class BindAccountViewModel : BaseViewModel() {

    val repository by lazy { Repository() }

    /**
     * Receives whatever resultCallback gets from the bind request in thirdPartyBind, so observers
     * see the result of whichever provider bound last.
     */
    val detail = MutableLiveData2<MyDetailBean>()


    /**
     * Only sends the request; the authorization code comes back later through onWxAuthResult. A
     * false return from sendReq means the request was not dispatched, and only then is a toast
     * shown.
     */
    fun loginWithWeChat(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"

        val sendResp = api.sendReq(req)
        if (!sendResp) {
            AppToast.show("授权失败")
        }
    }

    fun loginWithWeibo(activity: Activity) {
        BaseApplication.getInstance().wbApi?.apply {
            // On success the Weibo access token and uid are bound; a null token is ignored without
            // any message.
            authorizeClient(activity, object : WbAuthListener {
                override fun onComplete(token: Oauth2AccessToken?) {
                    token?.let {
                        thirdPartyBind(token.accessToken, 4, token.uid)
                    }
                }

                override fun onError(e: UiError?) {
                    AppToast.show("授权失败")
                }

                override fun onCancel() {

                }
            })

        }

    }

    fun loginWithQq(context: Context) {

        val mTencent: Tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)

        mTencent.login(context as Activity, null, object : IUiListener {
            override fun onComplete(response: Any?) {

            }

            override fun onError(error: com.tencent.tauth.UiError?) {


            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }

        })
    }


    /**
     * 支付宝授权
     */
    fun alipayBind(context: Activity) {
        // Works in two steps: fetch the signed authorization string from the server, then hand it
        // to the Alipay SDK. Any response that is not an ApiSuccessResponse does nothing here.
        launch(
            requestBlock = { repository.alipayAuth() },
            resultCallback = {
                if (it is ApiSuccessResponse<AlipayAuthSign>) {
                    val authTask = AuthTask(context)
                    viewModelScope.launch {
                        // authV2 blocks until the Alipay flow finishes, so it runs on the IO
                        // dispatcher, and the code after it runs back in viewModelScope.
                        val result = withContext(Dispatchers.IO) {
                            // The signature is appended as a sign parameter, so "a=1&b=2" with
                            // sign XYZ becomes "a=1&b=2&sign=XYZ".
                            authTask.authV2(it.response.signContent + "&sign=" + it.response.sign, true)
                        }
                        val authResult = AlipayAuthResult(result, true)

                        // Only status "9000" counts as success; every other status shows the
                        // failure toast.
                        if (authResult.resultStatus == "9000") {
                            val authCode: String = authResult.authCode
                            thirdPartyBind(authCode, 5)

                        } else {
                            AppToast.show("授权失败")
                        }
                    }
                }
            }
        )
    }

    /**
     * Code 0 binds the QQ access token and requires data to be non-null; code 1 shows a toast; any
     * other code is ignored.
     */
    fun onQqAuthResult(code: Int, data: QQResp?) {
        when (code) {
            0 -> {
                thirdPartyBind(data!!.access_token, 2)
            }
            1 -> {
                AppToast.show("授权失败")
            }
        }

    }


    fun onWxAuthResult(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // The cast assumes an OK response always comes from a SendAuth request.
                val authCode = (resp as SendAuth.Resp).code
                thirdPartyBind(authCode, 1)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                AppToast.show("取消授权")
            }
            else -> {
                AppToast.show("授权失败")

            }
        }
    }


    // type: 1 WeChat, 2 QQ, 4 Weibo, 5 Alipay
    fun thirdPartyBind(code: String, type: Int, userId: String = "") {
        // Only the Weibo path passes userId; the other providers send the empty default.
        launch(requestBlock = {
            repository.thirdBind(code, type, userId)
        }, resultCallback = {
            detail.value = it
        })
    }
}
