/*
 * Reads and saves the user's detail, and searches careers and body-part options, each through
 * BaseRepo's request.
 */
package repository

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.EditRequest
import com.melmeren.tk.common.net.entity.MyDetailBean

/**
 * 编辑资料：读取与保存我的详细资料，保存后返回最新资料；职业搜索与身材标签可选的身体部位
 */
class Repository : BaseRepo() {

    suspend fun fetchMyDetail(): ApiResponse<MyDetailBean> = request {
        ApiClient.userApi.getUserInfo()
    }

    suspend fun saveDetail(data: EditRequest): ApiResponse<MyDetailBean> = request {
        // A null reply throws an IllegalStateException with this message inside the request block.
        ApiClient.userApi2.editUser(data) ?: error("no detail in the reply")
    }

    suspend fun searchCareer(keyword: String): ApiResponse<List<String>> = request {
        // A null list becomes an empty one.
        ApiClient.userApi2.searchCareer(mutableMapOf("keyword" to keyword)).orEmpty()
    }

    suspend fun listBodyParts(displayType: Int): ApiResponse<List<String>> = request {
        // Likewise, null becomes empty.
        ApiClient.userApi2.listBodyParts(displayType).orEmpty()
    }
}
