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
import jm.ApiClient
import app.util.WatchManUtil
import yl.BaseRepo

/**
 * Every method builds its request inside the apiCall block, so building the request runs under
 * apiCall as well.
 */
class ImRepository :  BaseRepo() {


    suspend fun getMessageIncome(tencentMsgKeyList: List<String>) : ApiResponse<MessageIncomeResponse>? {

        return apiCall {
            // The key list goes out as given. An empty list is still sent, because nothing here
            // checks it.
            val request = BaseRequest(tencentMsgKeyList = tencentMsgKeyList)
            ApiClient.services.callApi().getMessageIncome(request)
        }
    }

    /**
     * 邀请对方实名认证
     */
    suspend fun invitePeerRealName(targetUid:String): ApiResponse<Any>? {

        return apiCall {
            ApiClient.services.userApi().inviteRealVerify(targetUid)
        }

    }

    /**
     * 获取轮播图
     */
    suspend fun getBannerList(location :Int): ApiResponse<BannerResponse>? {

        return apiCall {
            ApiClient.services.userApi().getBannerList(location)
        }

    }

    /**
     * 添加至黑名单
     */
    suspend fun addBlackList(uid:String): ApiResponse<Any>? {

        return apiCall {
            val api = ApiClient.services.userApi()
            // Adding and removing share one request shape, with toUserId as the only field set.
            val request = BaseRequest(toUserId = uid)
            api.addToBlacklist(request)
        }

    }

    /**
     * 黑名单移除
     */
    suspend fun removeBlackList(uid:String): ApiResponse<Any>? {

        return apiCall {
            val api = ApiClient.services.userApi()
            val request = BaseRequest(toUserId = uid)
            api.removeFromBlacklist(request)
        }

    }

    /**
     * 获取会话信息
     */
    suspend fun getChatInfo(targetUid: String): ApiResponse<ImChatResponse>? {
        return apiCall {
            // The uid travels as a one-entry map under the key "targetUid", not as a request body
            // object.
            val params = mapOf("targetUid" to targetUid)
            ApiClient.services.callApi().getChatInfo(params)
        }
    }

    suspend fun receiveFlower(msgKey: String): ApiResponse<GiveMeFlowerBean>? {
        return apiCall {
            val map = mapOf("msgKey" to msgKey)
            ApiClient.services.callApi().receiveFlower(map)
        }
    }

    suspend fun getFigureApplyInfo():  ApiResponse<FigureApplyResponse>? {
        return apiCall {
            ApiClient.services.userApi().getFigureApplyInfo()
        }
    }

    /**
     * 获取常用语
     */
    suspend fun getCommonWords():  ApiResponse<TopicP2PFemaleResponse>? {
        return apiCall {
            ApiClient.services.userApi().getCommonWords()
        }
    }


    /**
     * 编辑常用语
     */
    suspend fun editCommonWords(request : EditCommonWordsRequest):  ApiResponse<Any>? {
        return apiCall {
            ApiClient.services.userApi().createCommonWords(request)
        }
    }

    /**
     * 发送常用语
     */
    suspend fun sendCommonWords(toUserId : String,id: String):  ApiResponse<Any>? {
        // Unlike every other call in this class, this one passes isAuth = false instead of
        // apiCall's default.
        return apiCall(isAuth = false) {
            // The device id is read inside the block, so each send fetches it fresh.
            val deviceId = WatchManUtil.getDeviceId2()
            val request = SendCommonWordsRequest(toUserId,id,deviceId)
            ApiClient.services.callApi().sendCommonWords(request)
        }
    }

}
