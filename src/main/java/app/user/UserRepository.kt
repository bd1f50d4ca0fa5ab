/*
 * Wraps the app's user, like and gift endpoints as suspend functions that callers run from a
 * coroutine. Each method passes a single request to the inherited call helper from BaseRepo and
 * returns that helper's ApiResponse. Requests are spread over four clients on ApiClient: userApi,
 * userApi2, likeApi and giftApi. The repository keeps no state between calls.
 */
package app.user

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CheckHasCallResponse
import com.melmeren.tk.common.net.entity.HeartResponse
import com.melmeren.tk.common.net.entity.ImSigResponse
import com.melmeren.tk.common.net.entity.LikeMeTotal
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.MyInfo
import com.melmeren.tk.common.net.entity.Remark
import com.melmeren.tk.common.net.entity.ReportPayingBean
import com.melmeren.tk.common.net.entity.SignSuccess
import com.melmeren.tk.common.net.entity.TodaySignInRecord
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse

class UserRepository : BaseRepo() {

    suspend fun checkHasCall(): ApiResponse<CheckHasCallResponse> = call {
        ApiClient.userApi.checkHasCall()
    }

    suspend fun getBaseUserInfo(): ApiResponse<UserBaseInfoResponse> = call {
        ApiClient.userApi.getUserBaseInfo()
    }

    /**
     * Goes through userApi2, not userApi, and its data type is nullable, as in getSignInfo and
     * signIn.
     */
    suspend fun getMyInfo(): ApiResponse<MyInfo?> = call {
        ApiClient.userApi2.getMyInfo()
    }

    suspend fun getNewLikeMeTotal(): ApiResponse<LikeMeTotal> = call {
        ApiClient.likeApi.getNewLikeMeTotal()
    }

    suspend fun getSignInfo(): ApiResponse<TodaySignInRecord?> = call {
        ApiClient.userApi2.getTodaySignInRecord()
    }

    suspend fun getUserInfo(): ApiResponse<MyDetailBean> = call {
        ApiClient.userApi.getUserInfo()
    }

    /**
     * source and bizId default to null and go into BaseRequest unchanged.
     */
    suspend fun heart(userId: String, source: Int? = null, bizId: Int? = null): ApiResponse<HeartResponse> =
        call {
            // userId is sent as the ufrom field of the request to giftApi's greet endpoint, not to
            // a user API.
            ApiClient.giftApi.greet(BaseRequest(ufrom = userId, source = source, biz_id = bizId))
        }

    suspend fun reportPaying(body: ReportPayingBean): ApiResponse<Any> = call {
        ApiClient.userApi.reportPaying(body)
    }

    suspend fun requestImSig(): ApiResponse<ImSigResponse> = call {
        ApiClient.userApi.getImUserSig()
    }

    suspend fun saveInviteCode(inviteCode: String): ApiResponse<Any?> = call {
        // Only invitationCode is named here, so the other BaseRequest fields keep their
        // constructor defaults.
        ApiClient.userApi2.saveInviteCode(BaseRequest(invitationCode = inviteCode))
    }

    suspend fun setUserRemark(remark: Remark): ApiResponse<Map<String, String>> = call {
        // The Remark body is passed through as given, and the result data is typed as a
        // string-to-string map.
        ApiClient.userApi.setUserRemark(remark)
    }

    suspend fun signIn(): ApiResponse<SignSuccess?> = call {
        ApiClient.userApi2.checkIn()
    }
}
