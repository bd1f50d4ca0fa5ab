/*
 * Declares the chat, call and close-friend endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each suspend method sends one HTTP request, then resumes the coroutine with
 * the converted body or throws when the request fails. Several methods return Any, so callers get
 * no typed result from them and can only use their completion or failure. For the paged lists
 * (closeFriend and callRecords), lastId defaults to null, and Retrofit leaves a null @Query out of
 * the URL, so calling them without an argument sends no lastId at all.
 */
package app.api

import com.melmeren.tk.common.net.entity.AudioTimeOutRequest
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CallRecordsResponse
import com.melmeren.tk.common.net.entity.ChatUnReadResponse
import com.melmeren.tk.common.net.entity.CreateCalledRoomRequest
import com.melmeren.tk.common.net.entity.CreateCallingRoomRequest
import com.melmeren.tk.common.net.entity.CreateRoomResponse
import com.melmeren.tk.common.net.entity.GiveMeFlowerBean
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse
import com.melmeren.tk.common.net.entity.MessageIncomeResponse
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.SendCommonWordsRequest
import com.melmeren.tk.common.net.entity.TTCallSourceType
import com.melmeren.tk.common.net.entity.VideoReportRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface CallApi {

    /**
     * 接收鲜花
     */
    @POST("/gift/receiveFlower")
    suspend fun receiveFlower(@QueryMap map: Map<String, Any>): GiveMeFlowerBean

    /**
     * 亲密关系列表
     */
    @GET("/user/closefriends")
    suspend fun closeFriend(
        @Query("lastId") lastId: Int? = null
    ): PageBean<ImCloseFriendResponse>

    /**
     * 上报视频通话
     */
    @POST("/zego/report")
    suspend fun reportZego(@Body body: VideoReportRequest): Any

    /**
     * 置顶 / 取消置顶 亲密关系列表
     */
    @POST("/user/setCloseFriendTop")
    suspend fun setCloseFriendTop(
        @Body request: BaseRequest
    ): Any

    /**
     * 创建视频房间
     */
    @POST("/zego/createRoom")
    suspend fun createCallingRoom(
        @Body body: CreateCallingRoomRequest
    ): CreateRoomResponse

    /**
     * 上报视频超时
     */
    @POST("/zego/callTimeout")
    suspend fun reportCallTimeout(@Body body: AudioTimeOutRequest): Any

    /**
     * 发送设置好的常用语
     */
    @POST("/commonWords/send")
    suspend fun sendCommonWords(@Body body: SendCommonWordsRequest): Any

    /**
     * 创建视频房间
     */
    @POST("/zego/createRoom")
    suspend fun createCalledRoom(@Body body: CreateCalledRoomRequest): CreateRoomResponse

    /**
     * 通话前检查是否可以通话
     */
    @GET("/chat/checkBeforeCall")
    suspend fun checkBeforeCall(
        @Query("targetUid") targetUid: String,
        @Query("type") type: Int,
        @Query("yidun_token") yidunToken: String? = null,
        @Query("source") source: Int? = null,
    ): Any
    /**
     * 拒绝通话
     */
    @POST("/zego/refuseCall")
    suspend fun refuseCall(@Body body: AudioTimeOutRequest): Any

    /**
     * 获取讯息任务
     */
    @GET("/task/messagePage")
    suspend fun getMessageTasks(): List<MessageTaskResponse>

    /**
     * 通话记录
     */
    @GET("/zego/calllog")
    suspend fun callRecords(@Query("lastId") lastId: Int? = null): PageBean<CallRecordsResponse>

    /**
     * 获取消息收益
     */
    @POST("/tecent/getMessageIncome")
    suspend fun getMessageIncome(@Body request: BaseRequest): MessageIncomeResponse

    /**
     * 获取未读消息
     */
    @GET("/chat/unread")
    suspend fun getChatUnread(): ChatUnReadResponse

    /**
     * 获取聊天信息
     */
    @GET("/chat/info")
    suspend fun getChatInfo(
        @QueryMap map: Map<String, Any>
    ): ImChatResponse

    /**
     * 接听前检查是否可以应答
     */
    @GET("/chat/checkAnswerBeforeCall")
    suspend fun checkAnswerBeforeCall(
        @Query("targetUid") targetUid: String,
        @Query("type") type: String,
        @Query("source") source: TTCallSourceType? = null
    ) : CreateRoomResponse
}
