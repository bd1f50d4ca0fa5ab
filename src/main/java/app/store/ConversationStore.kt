/*
 * Wraps three user and call API reads in the base repository's request helper. Each method passes
 * its argument straight through and returns the resulting ApiResponse.
 */
package app.store

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.common.net.entity.UserOnlineListResponse

/**
 * 会话页的数据：顶部横幅、讯息任务、会话用户的在线状态
 */
class ConversationStore : BaseRepo() {

    suspend fun getBannerList(imType: Int): ApiResponse<BannerResponse> = request {
        ApiClient.userApi.getBannerList(imType)
    }

    suspend fun getTask(): ApiResponse<List<MessageTaskResponse>> = request {
        ApiClient.callApi.getMessageTasks()
    }

    /**
     * The caller builds the BaseRequest; nothing here fills or checks it.
     */
    suspend fun getUserOnlineStatus(request: BaseRequest): ApiResponse<UserOnlineListResponse> = request {
        ApiClient.userApi.getOnlineUserStatus(request)
    }
}
