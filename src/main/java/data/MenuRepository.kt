/*
 * Adds a user to the blacklist or removes one from it through the user API, sending only the uid
 * taken from the given UserDetailBean. Each call runs inside BaseRepo's request block and returns
 * its ApiResponse.
 */
package data

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.UserDetailBean

/**
 * 用户主页菜单：拉黑 / 取消拉黑
 */
class MenuRepository : BaseRepo() {

    suspend fun addBlackList(bean: UserDetailBean): ApiResponse<Any> = request {
        ApiClient.userApi.addToBlacklist(BaseRequest(toUid = bean.uid))
    }

    suspend fun removeBlackList(bean: UserDetailBean): ApiResponse<Any> = request {
        ApiClient.userApi.removeFromBlacklist(BaseRequest(toUid = bean.uid))
    }
}
