/*
 * Reads and saves the message and call settings, and fetches the membership purchase info.
 */
package repository

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BuyVipResponse
import com.melmeren.tk.common.net.entity.PermissionSetResponse
import com.melmeren.tk.common.net.entity.SetPermissionInfoRequest

/**
 * 消息与通话设置：读取、保存，以及开通会员的信息
 */
class PermissionSetRepository : BaseRepo() {

    suspend fun getPermissionSetInfo(): ApiResponse<PermissionSetResponse> = request {
        ApiClient.userApi2.getPermissionSetInfo()
    }

    suspend fun buyVip(): ApiResponse<BuyVipResponse> = request {
        // Unlike the two settings calls, this one goes through userApi.
        ApiClient.userApi.getBuyVipInfo()
    }

    suspend fun savePermissionInfo(body: SetPermissionInfoRequest): ApiResponse<Any> = request {
        // A null reply becomes Unit, so the response still carries a value.
        ApiClient.userApi2.editPermissionInfo(body) ?: Unit
    }
}
