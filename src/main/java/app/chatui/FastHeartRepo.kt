/*
 * Wraps two home API calls in the base repository's request helper: one sends a single batch
 * greeting for a list of user ids, the other fetches the list of users to slide through.
 */
package app.chatui

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.FastHeartResponse
import com.melmeren.tk.common.net.entity.LikeFemaleBean
import com.melmeren.tk.common.net.entity.ListBean

class FastHeartRepo : BaseRepo() {
    suspend fun fastHeart(ids: List<String>): ApiResponse<FastHeartResponse> {
        return request {
            // All ids travel together in one BaseRequest body, so one call covers the whole batch.
            ApiClient.homeApi.batchGreet(BaseRequest(ids = ids))
        }
    }

    suspend fun getSlideUserList(): ApiResponse<ListBean<LikeFemaleBean>> {
        return request {
            ApiClient.homeApi.getSlideUserList()
        }
    }
}
