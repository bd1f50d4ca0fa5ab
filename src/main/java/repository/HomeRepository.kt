/*
 * Gathers the home screen's calls as suspend functions. Each one wraps a single ApiClient call in
 * BaseRepo's request and returns its ApiResponse. Arguments are passed on unchanged, nulls
 * included, apart from the renamings noted below. No function keeps state between calls.
 */
package repository

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AnswerHangupRequest
import com.melmeren.tk.common.net.entity.AudioTimeOutRequest
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CallRecordsResponse
import com.melmeren.tk.common.net.entity.ChatUnReadResponse
import com.melmeren.tk.common.net.entity.EntertainInfo
import com.melmeren.tk.common.net.entity.EntertainTable
import com.melmeren.tk.common.net.entity.HomeEntertainmentUser
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.QuitInfoResponse
import com.melmeren.tk.common.net.entity.RewardListResponse
import com.melmeren.tk.common.net.entity.VideoCardResponse

/**
 * 首页：奖励、通话、密友、通话记录、娱乐推荐等接口
 */
class HomeRepository : BaseRepo() {

    suspend fun getRewardList(): ApiResponse<List<RewardListResponse>> = request {
        ApiClient.userApi.getRewardList()
    }

    suspend fun audioRefuseAnswer(callId: String?): ApiResponse<Any> = request {
        // The call id goes out as roomId.
        ApiClient.callApi.refuseCall(AudioTimeOutRequest(roomId = callId))
    }

    suspend fun answerOrHangup(status: String?, callId: String?, openExtra: Int): ApiResponse<Any> = request {
        // The call id goes out as roomId, and openExtra goes out as type.
        ApiClient.userApi.answerOrHangup(AnswerHangupRequest(status = status, roomId = callId, type = openExtra))
    }

    suspend fun reportOpenRedPacket(redPacketId: Int): ApiResponse<Any> = request {
        // The red packet id is sent as the request's id.
        ApiClient.userApi.easyReport(BaseRequest(id = redPacketId))
    }

    suspend fun getQuitInfo(userId: String): ApiResponse<QuitInfoResponse> = request {
        ApiClient.userApi.getQuitInfo(userId)
    }

    suspend fun getVideoCard(): ApiResponse<VideoCardResponse> = request {
        ApiClient.userApi.receiveVideoCard()
    }

    suspend fun getPraiseNewNum(): ApiResponse<Map<String, Any>> = request {
        // The reply stays an untyped map, and callers read its keys themselves.
        ApiClient.feedApi.getPraiseNewNum()
    }

    suspend fun fetchCallRecords(lastId: Int?): ApiResponse<PageBean<CallRecordsResponse>> = request {
        // Pages come back as PageBean, and lastId is passed through as given, null included.
        ApiClient.callApi.callRecords(lastId)
    }

    suspend fun fetchCloseFriends(lastId: Int?): ApiResponse<PageBean<ImCloseFriendResponse>> = request {
        // Paged the same way as fetchCallRecords.
        ApiClient.callApi.closeFriend(lastId)
    }

    suspend fun setCloseFriendTop(targetUid: String): ApiResponse<Any> = request {
        // The target uid goes out as targetId.
        ApiClient.callApi.setCloseFriendTop(BaseRequest(targetId = targetUid))
    }

    suspend fun getMsgListWindows(): ApiResponse<List<RewardListResponse>> = request {
        // Returns the same item type as getRewardList.
        ApiClient.userApi.getMsgListWindows()
    }

    suspend fun getChatUnread(): ApiResponse<ChatUnReadResponse> = request {
        ApiClient.callApi.getChatUnread()
    }

    suspend fun getEntertainmentTable(): ApiResponse<EntertainTable> = request {
        ApiClient.entertainmentApi.getEntertainmentTable()
    }

    suspend fun getEntertainmentList(type: Int, lastId: Int?): ApiResponse<PageBean<HomeEntertainmentUser>> = request {
        // Both type and lastId go to the API unchanged.
        ApiClient.entertainmentApi.getEntertainmentList(type, lastId)
    }

    suspend fun loadInfo(userId: String): ApiResponse<EntertainInfo> = request {
        // Reads one user's entertainment info by id.
        ApiClient.entertainmentApi.getEntertainmentInfo(userId)
    }
}
