/*
 * Fetches one user's details through the home API, passing the uid and number as given, either
 * possibly null, inside BaseRepo's request block.
 */
package data

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.UserDetailBean

/**
 * 用户详情：按 uid 或号码查询
 */
class UserDetailRepository : BaseRepo() {

    suspend fun getUserDetail(userId: String?, ttNo: String?): ApiResponse<UserDetailBean> = request {
        ApiClient.homeApi.getUserInfo(userId, ttNo)
    }
}
