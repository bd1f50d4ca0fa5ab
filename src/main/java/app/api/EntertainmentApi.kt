/*
 * Declares the entertainment-recommendation endpoints as a Retrofit interface whose suspend
 * methods each issue one GET and return the converted body.
 */
package app.api

import com.melmeren.tk.common.net.entity.EntertainInfo
import com.melmeren.tk.common.net.entity.EntertainTable
import com.melmeren.tk.common.net.entity.HomeEntertainmentUser
import com.melmeren.tk.common.net.entity.PageBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * In getEntertainmentList, lastId has no default, so every caller must pass it explicitly; passing
 * null omits it from the query string.
 */
interface EntertainmentApi {

    /**
     * 获取娱乐推荐弹窗页面
     */
    @GET("/entertainment/table")
    suspend fun getEntertainmentTable(): EntertainTable

    /**
     * 获取娱乐推荐用户列表
     */
    @GET("/entertainment/list")
    suspend fun getEntertainmentList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int?
    ): PageBean<HomeEntertainmentUser>

    /**
     * 获取娱乐推荐信息
     */
    @GET("/entertainment/info")
    suspend fun getEntertainmentInfo(
        @Query("targetUserId") targetUserId: String
    ): EntertainInfo
}
