/*
 * Sets up one-tap phone-number login through PhoneNumberAuthHelper, checks whether the device
 * environment supports it, and warms up the login page when it does. initAuth registers a
 * TokenResultListener, sets the SDK info and then calls checkEnvAvailable. The listener reports
 * back asynchronously and calls onNextPage on each outcome, so the caller moves on whether or not
 * the check passes. Only result code 600024 sets the shared flag envAvailable and triggers
 * accelerateLoginPage, which does nothing while that flag is false.
 */
package app.user

import android.app.Application
import app.bootstrap.DeviceInfoHelper
import app.util.JsonHelper
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.AliResponse
import log.Logger

class AliLoginHelper : BaseViewModel() {

    companion object{
        /**
         * Lives in the companion, so the result is shared by every instance, and nothing shown
         * here sets it back to false once it is true.
         */
        var envAvailable = false
    }

    var authHelper : PhoneNumberAuthHelper?=null

    val timeoutMillis=3000

    var envChecked :Boolean =false

    fun initAuth(context: Application,onNextPage:()->Unit){
        // Without protocol agreement the SDK instance is never created, authHelper stays null, and
        // the caller still proceeds through onNextPage.
        if (!DeviceInfoHelper.isProtocolAgreed()){
            onNextPage.invoke()
            return
        }
        authHelper = PhoneNumberAuthHelper.getInstance(context,object : TokenResultListener{
            override fun onTokenFailed(info: String?) {
                onNextPage.invoke()
                Logger.log("AliLoginViewModel","getInstance->onTokenFailed",info)
            }

            override fun onTokenSuccess(info: String?) {
                // A null or blank result is sent through onTokenFailed, so onNextPage still runs
                // and the failure is logged.
                if (info.isNullOrBlank()) {
                    onTokenFailed("json is empty")
                    return
                }
                val jsonResult: AliResponse? = JsonHelper.fromJson(info, AliResponse::class.java)
                //600024 终端支持认证
                if ("600024" == jsonResult?.code) {
                    envAvailable = true
                    onNextPage.invoke()
                    accelerateLoginPage()
                    Logger.log("AliLoginViewModel","getInstance->onTokenSuccess",info)
                }else{
                    onNextPage.invoke()
                }
            }
        })
        authHelper?.setAuthSDKInfo("ALI_AUTH_SDK_INFO_PLACEHOLDER")
        authHelper?.checkEnvAvailable(2)
    }

    fun accelerateLoginPage() {
        if (envAvailable) {
            // Both outcomes are only logged, and nothing is reported back to the caller;
            // timeoutMillis (3000) is passed as the first argument.
            authHelper?.accelerateLoginPage(timeoutMillis,object  :PreLoginResultListener{
                override fun onTokenFailed(info: String?, reason: String?) {
                    Logger.log("AliLoginViewModel","accelerateLoginPage->onTokenFailed",info,reason)
                }

                override fun onTokenSuccess(info: String?) {
                    Logger.log("AliLoginViewModel","accelerateLoginPage->onTokenSuccess",info)
                }
            })
        }
    }

}
