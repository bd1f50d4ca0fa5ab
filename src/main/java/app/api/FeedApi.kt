/*
 * Declares the feed endpoints as Retrofit suspend functions. Retrofit builds the implementation at
 * runtime, and each call suspends until the response is converted into the declared return type.
 * Lists page by cursor: the caller passes the lastId from the previous page, and a null lastId is
 * dropped from the query string, so the first page is fetched. Writes such as posting, commenting,
 * praising and marking feeds seen send a BaseRequest body, while lookups pass ids as query
 * parameters.
 */
package app.api

import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CommentNumber
import com.melmeren.tk.common.net.entity.EntertainTable
import com.melmeren.tk.common.net.entity.FeedComment
import com.melmeren.tk.common.net.entity.FeedHot
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.FeedNewBean
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.common.net.entity.HotBlessData
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.LoveBlessData
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.PageFeedLoveBean
import com.melmeren.tk.common.net.entity.PraiseLog
import com.melmeren.tk.common.net.entity.PraiseNum
import com.melmeren.tk.common.net.entity.RecommendUserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Feed相关API
 */
interface FeedApi {

    /**
     * type and feedTopicId are both query filters, and leaving feedTopicId null omits it, so the
     * list is not narrowed to one topic.
     */
    @GET("/feed/listNew")
    suspend fun getFeedList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null,
        @Query("feedTopicId") feedTopicId: Int? = null
    ): PageBean<FeedNewBean>

    @POST("/feed/comment")
    suspend fun commentFeed(@Body request: BaseRequest): CommentNumber

    @POST("/feed/praise")
    suspend fun praiseFeed(@Body request: BaseRequest): PraiseNum

    @POST("/feed/hotBless")
    suspend fun getHotBless(@Body request: BaseRequest): HotBlessData

    @POST("/feed/loveBless")
    suspend fun getLoveBless(@Body request: BaseRequest): LoveBlessData

    @GET("/feed/hotDetail")
    suspend fun getHotDetail(
        @Query("id") id: Int
    ): FeedHot

    @GET("/feed/loveDetail")
    suspend fun getLoveDetail(
        @Query("id") id: Int
    ): FeedLove

    /**
     * The counts come back as an untyped map whose keys and value types depend on what the
     * converter built from the response, so readers must check and cast each entry.
     */
    @GET("/feed/praiseNewNum")
    suspend fun getPraiseNewNum(): Map<String, Any>

    @GET("/feed/praiseLog")
    suspend fun getPraiseLog(
        @Query("lastId") lastId: Int? = null,
        @Query("type") type: Int? = null
    ): PageBean<PraiseLog>

    @GET("/feed/loveList")
    suspend fun getLoveList(
        @Query("lastId") lastId: Int? = null
    ): PageFeedLoveBean<FeedLove>

    @GET("/feed/topics")
    suspend fun getTopics(
        @Query("showType") showType: Int
    ): List<FeedTopic>

    @GET("/feed/topicInfo")
    suspend fun getTopicInfo(
        @Query("feedTopicId") id: Int
    ): FeedTopic

    @POST("/feed/post")
    suspend fun postFeed(@Body request: BaseRequest): Any

    /**
     * This is a POST without a body: the feed id goes in the URL query, unlike deleteComment,
     * which sends a BaseRequest.
     */
    @POST("/feed/delete")
    suspend fun deleteFeed(
        @Query("id") id: Int
    ): Any

    @POST("/feed/commentdelete")
    suspend fun deleteComment(@Body request: BaseRequest): CommentNumber

    @GET("/feed/commentlist")
    suspend fun getCommentList(@Query("id") feedId: Int? = null): List<FeedComment>

    @GET("/feed/table")
    suspend fun getEntertainTable(): EntertainTable

    @POST("/feed/updateFeedSee")
    suspend fun updateFeedSee(
        @Body request: BaseRequest
    ): Any
    @GET("/feed/info")
    suspend fun getFeedInfo(
        @Query("id") id: Int
    ): LifeMoment
    @GET("/feed/recommendUserList")
    suspend fun getRecommendUserList(
        @Query("type") type: Int?
    ): ListBean<RecommendUserBean>

    /**
     * Another user's feeds are chosen by the required uid. getMyFeedList below takes no uid but
     * pages the same LifeMoment type with the same lastId cursor.
     */
    @GET("/feed/otherlist")
    suspend fun getUserFeedList(
        @Query("uid") uid: String,
        @Query("lastId") lastId: Int? = null
    ): PageBean<LifeMoment>
    

    
    @GET("/feed/mylist")
    suspend fun getMyFeedList(
        @Query("lastId") lastId: Int? = null
    ): PageBean<LifeMoment>
}
