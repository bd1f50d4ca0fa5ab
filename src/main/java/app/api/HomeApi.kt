/*
 * Declares the home-screen endpoints as a Retrofit interface, with one request per suspend method.
 * getUserList marks only the map's value type with @JvmSuppressWildcards. Any is open, so it would
 * otherwise compile to ? extends Object, which Retrofit rejects. searchUser's Map<String, String>
 * needs no annotation because String is final and gets no wildcard. Filter conditions are read and
 * written with the same HomeFilterBean type, so a fetched object has the shape editMakeFriendCond
 * posts back. In getUserInfo, either identifier may be null and is then left out of the query.
 */
package app.api

import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CityInfoBean
import com.melmeren.tk.common.net.entity.DegreeRankTopData
import com.melmeren.tk.common.net.entity.FastHeartResponse
import com.melmeren.tk.common.net.entity.HomeFilterBean
import com.melmeren.tk.common.net.entity.HomeInfoBean
import com.melmeren.tk.common.net.entity.HomeListBean
import com.melmeren.tk.common.net.entity.HomePageBean
import com.melmeren.tk.common.net.entity.LikeFemaleBean
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.MatchSwitchBean
import com.melmeren.tk.common.net.entity.RankTopData
import com.melmeren.tk.common.net.entity.RankTopSwitchBean
import com.melmeren.tk.common.net.entity.UserBean
import com.melmeren.tk.common.net.entity.UserDetailBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 首页Api
 */
interface HomeApi {

    /**
     * Takes no parameters and returns DegreeRankTopData, a different type from the RankTopData
     * returned by the male and female rank lists.
     */
    @GET("/money/degreeRankList")
    suspend fun getDegreeRankTop(): DegreeRankTopData

    /**
     * 获取用户列表
     */
    @GET("/home/userList")
    suspend fun getUserList(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>
    ): HomePageBean<HomeListBean>

    /**
     * 获取首页信息
     */
    @GET("/home/getHomeInfo")
    suspend fun getHomeInfo(): HomeInfoBean

    /**
     * 获取极速配对开关
     */
    @POST("/fastMatch/manSwitch")
    suspend fun getManSwitch(
        @Body request: BaseRequest
    ) : MatchSwitchBean

    /**
     * 重启极速配对
     */
    @POST("/fastMatch/restartManSwitch")
    suspend fun restartManSwitch(
        @Body request: BaseRequest
    ): Any

    /**
     * 女生榜单列表
     */
    @GET("/money/femaleRankList")
    suspend fun getFemaleRankList(): RankTopData

    /**
     * 获取交友筛选条件
     */
    @GET("/home/getMakeFriendCond")
    suspend fun getMakeFriendCond(): HomeFilterBean

    /**
     * 搜索用户
     */
    @POST("/home/search")
    suspend fun searchUser(
        @Body map: Map<String, String>
    ): UserBean

    /**
     * The switch is posted as the request body, and the reply is converted into the same
     * RankTopSwitchBean type, so callers receive a value in the shape they sent.
     */
    @POST("/money/setRankListSwitch")
    suspend fun setRankListSwitch(
        @Body param: RankTopSwitchBean
    ) : RankTopSwitchBean

    @GET("/home/getCityInfo")
    suspend fun getCityInfo() : CityInfoBean

    /**
     * 编辑交友筛选条件
     */
    @POST("/home/editMakeFriendCond")
    suspend fun editMakeFriendCond(
        @Body request: HomeFilterBean
    ): Any

    /**
     * 推荐列表
     */
    @GET("/home/recommend")
    suspend fun getRecommendList(): MutableList<UserDetailBean>

    /**
     * 男生榜单列表
     */
    @GET("/money/maleRankList")
    suspend fun getMaleRankList(): RankTopData

    /**
     * 滑动用户列表
     */
    @GET("/home/slideUserList")
    suspend fun getSlideUserList(): ListBean<LikeFemaleBean>

    /**
     * 获取用户详情
     */
    @GET("/home/userInfo")
    suspend fun getUserInfo(
        @Query("targetUid")  targetUid: String?, // 目标用户ID（通过UID查询）
        @Query("ttno")  ttno: String?    // 目标用户号码（通过号码查询）
    ): UserDetailBean

    /**
     * 批量打招呼
     */
    @POST("/gift/batchGreet")
    suspend fun batchGreet(
        @Body request: BaseRequest
    ) : FastHeartResponse
}
