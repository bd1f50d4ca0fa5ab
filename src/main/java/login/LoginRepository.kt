/*
 * Builds the request bodies for password, one-key and third-party login and for sending an SMS
 * code, and sends each to ApiClient's loginApi or userApi. Every request is stamped with
 * WatchManUtil.getDeviceId2(). Each call runs inside BaseRepo's call block, which yields the
 * ApiResponse.
 */
package login

import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.PhoneCodeRequest
import com.melmeren.tk.common.net.entity.ThirdLoginRequest
import app.util.WatchManUtil
import app.net.ApiClient
import app.base.BaseRepo

class LoginRepository : BaseRepo() {

    //账号密码登录
    suspend fun loginByPassword(account: String, passwordMd5: String): ApiResponse<LoginResponse> =
        call {
            // The password must already be hashed, since it is put into the passwordMd5 field of
            // the shared BaseRequest.
            val request = BaseRequest(account = account, passwordMd5 = passwordMd5, deviceId = WatchManUtil.getDeviceId2())
            val api = ApiClient.loginApi
            api.login(request)
        }

    //发送验证码
    suspend fun sendCode(phone: String): ApiResponse<CodeResponse> = call {
        val request = PhoneCodeRequest(codeType = 1, phone = phone, deviceId = WatchManUtil.getDeviceId2())
        val api = ApiClient.userApi
        api.sendSmsForNoLogin(request)
    }

    //快速登录
    suspend fun loginByFast(token: String, carrier: String): ApiResponse<LoginResponse> = call {
        // The carrier argument travels as the operator field, next to the one-key token.
        val request = BaseRequest(token = token, operator = carrier, deviceId = WatchManUtil.getDeviceId2())
        val api = ApiClient.loginApi
        api.oneKeyLogin(request)
    }

    //第三方登录
    suspend fun thirdLogin(type: Int, code: String, userId: String = "") = call {
        // The return type is whatever call infers from api.thirdLogin. userId is sent as
        // inviterId.
        val request = ThirdLoginRequest(code = code, type = type, deviceId = WatchManUtil.getDeviceId2(), inviterId = userId)
        val api = ApiClient.loginApi
        api.thirdLogin(request)
    }

}
