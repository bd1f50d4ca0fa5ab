/*
 * Wraps user API calls for logout and SMS code sending in the base repository's request helper,
 * which returns each result as an ApiResponse.
 */
package app.user

import app.util.WatchManUtil
import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.PhoneCodeRequest

class PhoneRepository : BaseRepo() {
    
    suspend fun logout(): ApiResponse<Any> {
        return request {
            ApiClient.userApi.logout()
        }
    }
    
    suspend fun sendCode(type: Int, phone: String): ApiResponse<CodeResponse> = request {
        // The request bundles the code type, the phone number and a device ID read at call time.
        val request = PhoneCodeRequest(
            type,
            phone,
            WatchManUtil.getDeviceId2()
        )
        ApiClient.userApi.sendSms(request)
    }
}
