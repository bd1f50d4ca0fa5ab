package phoneverify

import api.ApiClient
import app.util.WatchManUtil
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.PhoneCodeRequest
import repo.BaseRepo

class PhoneCodeRepository : BaseRepo() {

    /**
     * Both senders build the same request with this device's id and differ only in the endpoint
     * called.
     */
    suspend fun sendPhoneCode(phone: String, type: Int): ApiResponse<CodeResponse> = callApi {
        val deviceId = WatchManUtil.instance.getDeviceId2()
        val codeRequest = PhoneCodeRequest(type, phone, deviceId)
        ApiClient.instance.getUserApi().sendSms(codeRequest)
    }

    /**
     * Calls the sendSmsForNoLogin endpoint rather than sendSms.
     */
    suspend fun sendPhoneCodeByLogin(phone: String, type: Int): ApiResponse<CodeResponse> = callApi {
        val deviceId = WatchManUtil.instance.getDeviceId2()
        val codeRequest = PhoneCodeRequest(type, phone, deviceId)
        ApiClient.instance.getUserApi().sendSmsForNoLogin(codeRequest)
    }
}
