/*
 * Three user API calls, each wrapped by BaseRepo.request into an ApiResponse. The
 * verification-result and avatar calls replace a null body with Unit, so the value handed to
 * request is never null even when the server sends no data.
 */
package app.mine.avatarcertificate

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AvatarRequest
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse

/**
 * 真人认证：取核验 token、查核验结果、更换头像
 */
class AvatarCertificateRepository : BaseRepo() {

    suspend fun realPeopleVerifyToken(type: Int, metaInfo: String): ApiResponse<RealPeopleVerifyTokenResponse> = request {
        ApiClient.userApi2.getRealPeopleVerifyToken(type, metaInfo)
    }

    suspend fun realPeopleVerifyResult(type: Int, certifyId: String): ApiResponse<Any> = request {
        ApiClient.userApi2.getRealPeopleVerifyResult(type, certifyId) ?: Unit
    }

    suspend fun setAvatar(avatar: String): ApiResponse<Any> = request {
        ApiClient.userApi2.setAvatar(AvatarRequest(avatar)) ?: Unit
    }
}
