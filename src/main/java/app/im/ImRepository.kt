/*
 * Exposes instant-messaging server calls as suspend functions that return ApiResponse, covering
 * message income, real-name invites, banners, blacklist, chat info, flowers, figure apply info and
 * common phrases. Each method builds its payload inside a block handed to the inherited request
 * helper, then calls either ApiClient.callApi or ApiClient.userApi. The class declares no fields
 * of its own, so its methods need no call order.
 */
package app.im

import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.EditCommonWordsRequest
import com.melmeren.tk.common.net.entity.FigureApplyResponse
import com.melmeren.tk.common.net.entity.GiveMeFlowerBean
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.MessageIncomeResponse
import com.melmeren.tk.common.net.entity.SendCommonWordsRequest
import com.melmeren.tk.common.net.entity.TopicP2PFemaleResponse
import app.net.ApiClient
import app.util.WatchManUtil
import app.base.BaseRepo

/**
 * Extends BaseRepo for the request helper, which wraps each API call below and yields its
 * ApiResponse.
 */
class ImRepository :  BaseRepo() {


    suspend fun getMessageIncome(tencentMsgKeyList: List<String>) : ApiResponse<MessageIncomeResponse> {

        return request {
            // Only tencentMsgKeyList is passed by name, so every other BaseRequest field keeps its
            // default value.
            val request = BaseRequest(tencentMsgKeyList = tencentMsgKeyList)
            ApiClient.callApi.getMessageIncome(request)
        }
    }

    /**
     * 邀请对方实名认证
     */
    suspend fun invitePeerRealName(targetUid:String): ApiResponse<Any> {

        return request {
            ApiClient.userApi.inviteRealVerify(targetUid)
        }

    }

    /**
     * 获取轮播图
     */
    suspend fun getBannerList(location :Int): ApiResponse<BannerResponse> {

        return request {
            ApiClient.userApi.getBannerList(location)
        }

    }

    /**
     * 添加至黑名单
     */
    suspend fun addBlackList(uid:String): ApiResponse<Any> {

        return request {
            val api = ApiClient.userApi
            // Adding and removing share one body shape: a BaseRequest that sets only toUserId to
            // the given uid.
            val request = BaseRequest(toUserId = uid)
            api.addToBlacklist(request)
        }

    }

    /**
     * 黑名单移除
     */
    suspend fun removeBlackList(uid:String): ApiResponse<Any> {

        return request {
            val api = ApiClient.userApi
            val request = BaseRequest(toUserId = uid)
            api.removeFromBlacklist(request)
        }

    }

    /**
     * 获取会话信息
     */
    suspend fun getChatInfo(targetUid: String): ApiResponse<ImChatResponse> {
        return request {
            // The target uid goes to the server as a single-entry map under the key "targetUid".
            val params = mapOf("targetUid" to targetUid)
            ApiClient.callApi.getChatInfo(params)
        }
    }

    suspend fun receiveFlower(msgKey: String): ApiResponse<GiveMeFlowerBean> {
        return request {
            // The message key is sent as a one-entry map, in the same way getChatInfo sends its
            // uid.
            val map = mapOf("msgKey" to msgKey)
            ApiClient.callApi.receiveFlower(map)
        }
    }

    suspend fun getFigureApplyInfo():  ApiResponse<FigureApplyResponse> {
        return request {
            ApiClient.userApi.getFigureApplyInfo()
        }
    }

    /**
     * 获取常用语
     */
    suspend fun getCommonWords():  ApiResponse<TopicP2PFemaleResponse> {
        return request {
            ApiClient.userApi.getCommonWords()
        }
    }


    /**
     * 编辑常用语
     */
    suspend fun editCommonWords(request : EditCommonWordsRequest):  ApiResponse<Any> {
        return request {
            // Editing calls the createCommonWords endpoint and passes the caller's request object
            // as the body.
            ApiClient.userApi.createCommonWords(request)
        }
    }

    /**
     * 发送常用语
     */
    suspend fun sendCommonWords(toUserId : String,id: String):  ApiResponse<Any> {
        // Like every other call in this class, it goes through request.
        return request {
            // The device id is read inside the block each time a phrase is sent, then bundled with
            // toUserId and the phrase id.
            val deviceId = WatchManUtil.getDeviceId2()
            val request = SendCommonWordsRequest(toUserId,id,deviceId)
            ApiClient.callApi.sendCommonWords(request)
        }
    }

}
