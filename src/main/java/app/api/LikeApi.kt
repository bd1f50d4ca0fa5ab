/*
 * Declares the like-related Retrofit endpoints: two cursor-paged lists, a count of new incoming
 * likes, and a POST that sends a UserId body to skip a user.
 */
package app.api

import com.melmeren.tk.common.net.entity.LikeHistoryBean
import com.melmeren.tk.common.net.entity.LikeMeBean
import com.melmeren.tk.common.net.entity.LikeMeTotal
import com.melmeren.tk.common.net.entity.UserId
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each lastId defaults to null, which Retrofit leaves out of the URL, so calling without it
 * fetches the first page.
 */
interface LikeApi {
    /**
     * 获取喜欢我的列表
     * @param lastId 上一页最后一条记录的ID，用于分页加载
     */
    @GET("/like/likeMeList")
    suspend fun getLikeMeList(
        @Query("lastId") lastId: Int? = null
    ): LikeMeBean

    /**
     * 获取我喜欢的列表
     * @param type 类型
     * @param lastId 上一页最后一条记录的ID，用于分页加载
     */
    @GET("/like/myLikeList")
    suspend fun getMyLikeList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null
    ): LikeHistoryBean

    /**
     * 获取喜欢我的新消息数
     */
    @GET("/like/newLikeMeTotal")
    suspend fun getNewLikeMeTotal(): LikeMeTotal

    /**
     * 忽略某个用户
     * @param userId 用户ID
     */
    @POST("/like/flop")
    suspend fun dislikeUser(
        @Body userId: UserId
    ): Any
}
