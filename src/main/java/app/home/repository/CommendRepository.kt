/*
 * Fetches one page of home recommendations for a tab type, passing type and lastId in a parameter
 * map; request turns the call into an ApiResponse.
 */
package app.home.repository

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.HomeListBean
import com.melmeren.tk.common.net.entity.HomePageBean

/**
 * 首页推荐列表：按子标签类型分页
 */
class CommendRepository : BaseRepo() {

    suspend fun getHomeList(type: Int, lastId: Int): ApiResponse<HomePageBean<HomeListBean>> = request {
        ApiClient.homeApi.getUserList(mapOf("type" to type, "lastId" to lastId))
    }
}
