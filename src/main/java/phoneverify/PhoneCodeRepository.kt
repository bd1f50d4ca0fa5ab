/*
 * Asks the user API to send an SMS verification code, wrapping each call in BaseRepo's request
 * helper. Both methods build the same PhoneCodeRequest from the type, the phone number and a
 * device id read at call time. They differ only in the endpoint, and one of them uses the no-login
 * variant.
 */
package phoneverify

import app.net.ApiClient
import app.util.WatchManUtil
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.PhoneCodeRequest
import app.base.BaseRepo

class PhoneCodeRepository : BaseRepo() {

    suspend fun sendPhoneCode(phone: String, type: Int): ApiResponse<CodeResponse> = request {
        val deviceId = WatchManUtil.getDeviceId2()
        val codeRequest = PhoneCodeRequest(type, phone, deviceId)
        ApiClient.userApi.sendSms(codeRequest)
    }

    suspend fun sendPhoneCodeByLogin(phone: String, type: Int): ApiResponse<CodeResponse> = request {
        val deviceId = WatchManUtil.getDeviceId2()
        val codeRequest = PhoneCodeRequest(type, phone, deviceId)
        ApiClient.userApi.sendSmsForNoLogin(codeRequest)
    }
}
