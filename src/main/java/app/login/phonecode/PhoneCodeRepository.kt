/*
 * Wraps the phone verification-code endpoints. Each suspend method builds one request body and
 * hands the matching ApiClient call to the inherited request helper, then returns that helper's
 * nullable ApiResponse unchanged. The methods keep no shared state, so any call order is left to
 * callers.
 */
package app.login.phonecode

import app.base.BaseRepo
import app.net.ApiClient
import app.util.WatchManUtil
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.BindPhoneRequest
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.PhoneCodeRequest

class PhoneCodeRepository: BaseRepo() {
    suspend fun verifyCode(code: String, type: Int): ApiResponse<Any>? {
        return request {
            // The SMS code is carried in the password field of BaseRequest, and type is passed
            // through as given.
            val request =
                BaseRequest(type = type, password = code)
            ApiClient.userApi.verifySms(request)
        }
    }

    suspend fun loginByPhone(phone: String, code: String): ApiResponse<LoginResponse>? {
        return request {
            // The device id from WatchManUtil is sent alongside the phone and code, as the two
            // send methods also do.
            val request =
                BaseRequest(
                    phone = phone,
                    password = code,
                    deviceId = WatchManUtil.getDeviceId2()
                )
            ApiClient.loginApi.phoneLogin(request)
        }
    }

    suspend fun sendPhoneCode(type: Int, phone: String): ApiResponse<CodeResponse>? {
        return request {
            val request = PhoneCodeRequest(
                type = type,
                phone = phone,
                deviceId = WatchManUtil.getDeviceId2()
            )
            ApiClient.userApi.sendSms(request)
        }
    }

    suspend fun sendPhoneCodeByLogin(phone: String): ApiResponse<CodeResponse>? {
        return request {
            // The body matches sendPhoneCode with type fixed to 1, but it goes to
            // sendSmsForNoLogin instead of sendSms.
            val request = PhoneCodeRequest(
                type = 1,
                phone = phone,
                deviceId = WatchManUtil.getDeviceId2()
            )
            ApiClient.userApi.sendSmsForNoLogin(request)
        }
    }

    suspend fun bindPhone(code: String, phone: String): ApiResponse<Any>? {
        return request {
            // This body has no device id or type, and the code again travels in the password
            // field.
            val request = BindPhoneRequest(password = code, phone = phone)
            ApiClient.userApi.bindPhone(request)
        }
    }
}
