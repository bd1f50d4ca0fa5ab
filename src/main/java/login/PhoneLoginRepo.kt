/*
 * Logs in by phone number plus SMS code and requests that code. Both requests carry
 * WatchManUtil.getDeviceId2() and go through BaseRepo's call block.
 */
package login

import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.PhoneCodeRequest
import app.util.WatchManUtil
import app.net.ApiClient
import app.base.BaseRepo

class PhoneLoginRepo : BaseRepo() {

    //登录
    suspend fun loginByPhone(phone: String, code: String): ApiResponse<LoginResponse> = call {
        // The same BaseRequest type used for password login, here filled with phone and code
        // instead.
        val request = BaseRequest(phone = phone, code = code, deviceId = WatchManUtil.getDeviceId2())
        val api = ApiClient.loginApi
        api.phoneLogin(request)
    }

    //发送验证码
    suspend fun sendCode(phone: String): ApiResponse<CodeResponse> = call {
        // Matches LoginRepository.sendCode field for field, including codeType 1 and the userApi
        // endpoint.
        val request = PhoneCodeRequest(codeType = 1, phone = phone, deviceId = WatchManUtil.getDeviceId2())
        val api = ApiClient.userApi
        api.sendSmsForNoLogin(request)
    }
}
