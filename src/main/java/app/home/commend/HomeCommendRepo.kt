/*
 * Exposes suspend calls to ApiClient.homeApi for home-screen data: city info, three rank lists,
 * user search and home info, plus two writes that change the match switch and the rank-list
 * switch. Every method runs its API call inside BaseRepo's request, so callers always receive an
 * ApiResponse and must call from a coroutine. The class keeps no state between calls.
 */
package app.home.commend

import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CityInfoBean
import com.melmeren.tk.common.net.entity.DegreeRankTopData
import com.melmeren.tk.common.net.entity.HomeInfoBean
import com.melmeren.tk.common.net.entity.MatchSwitchBean
import com.melmeren.tk.common.net.entity.RankTopData
import com.melmeren.tk.common.net.entity.RankTopSwitchBean
import com.melmeren.tk.common.net.entity.UserBean
import com.melmeren.tk.common.net.entity.BaseRequest
import app.base.BaseRepo
import java.util.LinkedHashMap

class HomeCommendRepo : BaseRepo() {
    /**
     * Each call is wrapped in request, so a failure comes back as a failed ApiResponse.
     */
    suspend fun getCityInfo(): ApiResponse<CityInfoBean> {
        return request {
            ApiClient.homeApi.getCityInfo()
        }
    }


    /**
     * 获取男神榜数据
     */
    suspend fun getMaleRankList(): ApiResponse<RankTopData> = request {
        ApiClient.homeApi.getMaleRankList()
    }

    /**
     * 获取女神榜数据
     */
    suspend fun getFemaleRankList(): ApiResponse<RankTopData> = request {
        ApiClient.homeApi.getFemaleRankList()
    }


     /**
      * Calls getDegreeRankTop and returns DegreeRankTopData, unlike the male and female lists,
      * which both return RankTopData.
      */
     suspend fun getDegreeRankList(): ApiResponse<DegreeRankTopData> = request {
        ApiClient.homeApi.getDegreeRankTop()
    }


    /**
     * 男生关闭开启匹配开关
     */
    suspend fun matchMale(fastMatchType: Int, isOn: Boolean): ApiResponse<MatchSwitchBean> = request {
         // isOn becomes manState 1 or 0, and fastMatchType passes through unchanged; for example,
         // matchMale(2, true) sends fastMatchType 2 and manState 1.
         val baseRequest = BaseRequest(
             fastMatchType = fastMatchType,
             manState = if (isOn) 1 else 0
         )
         ApiClient.homeApi.getManSwitch(baseRequest)
    }


    /**
     * 搜索用户接口
     */
    suspend fun searchUser(userId: String): ApiResponse<UserBean> {
        // The map holds a single entry, with the key "ttno" mapped to userId exactly as given,
        // without trimming or validation.
        val params:MutableMap<String,String> = LinkedHashMap()
        params["ttno"] =userId
        return request {
            ApiClient.homeApi.searchUser(params)
        }
    }

    /**
     * 设置排行榜开关
     */
    suspend fun setRankListSwitch(param : RankTopSwitchBean): ApiResponse<RankTopSwitchBean> = request {
        // The param object is sent unchanged, and the reply is parsed into the same
        // RankTopSwitchBean type.
        ApiClient.homeApi.setRankListSwitch(param)
    }


    /**
     * 获取首页信息
     */
    suspend fun getHomeInfo(): ApiResponse<HomeInfoBean> {
        return request {
            ApiClient.homeApi.getHomeInfo()
        }
    }

}
