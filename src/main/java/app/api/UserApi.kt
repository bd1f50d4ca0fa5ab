/*
 * Declares the user-account endpoints as a Retrofit interface. They cover SMS codes and phone or
 * third-party binding, profile and settings, follows and blacklist, common phrases, VIP, reports,
 * device and app configuration, and call-state checks. Each suspend method sends one request and
 * resumes with the converted body or throws when the request fails. @JvmSuppressWildcards on the
 * interface keeps the Map<String, Any?> parameters of the two SMS methods free of wildcards, which
 * Retrofit would otherwise reject on first call. Nullable @Query arguments, such as the
 * identifiers in getAppConfig or lastId in getVisitor and getFriendFollowFans, are dropped from
 * the URL when null.
 */
package app.api

import com.melmeren.tk.common.net.entity.AlipayAuthSign
import com.melmeren.tk.common.net.entity.AnswerHangupRequest
import com.melmeren.tk.common.net.entity.AppConfigBean
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.BindPhoneRequest
import com.melmeren.tk.common.net.entity.BuyVipResponse
import com.melmeren.tk.common.net.entity.CheckHasCallResponse
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.DeviceRequest
import com.melmeren.tk.common.net.entity.DeviceResponse
import com.melmeren.tk.common.net.entity.DiamondGoldVipOrderRequest
import com.melmeren.tk.common.net.entity.EditCommonWordsRequest
import com.melmeren.tk.common.net.entity.FigureApplyResponse
import com.melmeren.tk.common.net.entity.FriendsFollowFansBean
import com.melmeren.tk.common.net.entity.HTlogRequest
import com.melmeren.tk.common.net.entity.ImSigResponse
import com.melmeren.tk.common.net.entity.LocationBean
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.ProvinceBean
import com.melmeren.tk.common.net.entity.QuitInfoResponse
import com.melmeren.tk.common.net.entity.Remark
import com.melmeren.tk.common.net.entity.ReportPayingBean
import com.melmeren.tk.common.net.entity.ReportRequest
import com.melmeren.tk.common.net.entity.RewardListResponse
import com.melmeren.tk.common.net.entity.SendProductRequest
import com.melmeren.tk.common.net.entity.ThirdLoginRequest
import com.melmeren.tk.common.net.entity.TopicP2PFemaleResponse
import com.melmeren.tk.common.net.entity.UploadTokenResponse
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import com.melmeren.tk.common.net.entity.UserConfigBean
import com.melmeren.tk.common.net.entity.UserOnlineListResponse
import com.melmeren.tk.common.net.entity.VersionBean
import com.melmeren.tk.common.net.entity.VideoCardResponse
import com.melmeren.tk.common.net.entity.WhoSeeMeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * File: UserApi.kt
 * Description: 用户模块接口
 */
@JvmSuppressWildcards
interface UserApi {
    /**
     * 客户端日志
     */
    @POST("/app/log")
    suspend fun uploadLog(
        @Body request: HTlogRequest
    ): Any

    /**
     * 获取用户基础信息
     */
    @GET("/user/baseinfo")
    suspend fun getUserBaseInfo(): UserBaseInfoResponse

    /**
     * 获取上传Token
     */
    @GET("/tecent/uploadtoken")
    suspend fun getUploadToken(): UploadTokenResponse

    /**
     * 关注
     */
    @POST("/follow")
    suspend fun follow(@Body request: BaseRequest): Any

    /**
     * 兑换会员
     */
    @POST("/vip/exchange")
    suspend fun exchangeVip(@Body body: DiamondGoldVipOrderRequest): Any

    /**
     * 邀请真人认证
     */
    @GET("/home/inviteRealVerify")
    suspend fun inviteRealVerify(
        @Query("targetUid") targetUid: String
    ): Any

    /**
     * 发送验证码
     */
    @GET("/sms/send")
    suspend fun sendSms(@QueryMap map: Map<String, Any?>): CodeResponse

    /**
     * 绑定手机号
     */
    @POST("/user/bindPhone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): Any

    /**
     * 切换在线状态
     */
    @GET("/app/online")
    suspend fun setOnlineStatus(@Query("type") type: Int): Any

    /**
     * 获取谁来看过我
     */
    @GET("/visitor")
    suspend fun getVisitor(@Query("lastId") lastId: Int? = null): WhoSeeMeResponse
    /**
     * 赠送背包物品
     */
    @POST("/bag/sendProduct")
    suspend fun sendProduct(@Body body: SendProductRequest): Any
    /**
     * 获取用户通用设置配置
     */
    @GET("/user/generalSettingOption")
    suspend fun getGeneralSettingOption(): UserConfigBean

    /**
     * 关注/粉丝列表
     */
    @GET("/follow/list")
    suspend fun getFriendFollowFans(@Query("lastId") lastId: Int? = null, @Query("type") type: Int): PageBean<FriendsFollowFansBean>

    /**
     * 上报支付状态
     */
    @POST("/userStatus/reportPaying")
    suspend fun reportPaying(@Body body: ReportPayingBean): Any

    /**
     * 获取APP配置
     */
    @GET("/app/config")
    suspend fun getAppConfig(
        @Query("imei") imei: String?,      // 设备IMEI号
        @Query("oaid") oaid: String?,       // 广告标识
        @Query("oaid2") oaid2: String?      // 广告标识2
    ): AppConfigBean

    /**
     * 取消拉黑
     */
    @POST("/user/blacklistRemove")
    suspend fun removeFromBlacklist(@Body request: BaseRequest): Any
    /**
     * 获取Banner列表
     */
    @GET("/home/getBannerList")
    suspend fun getBannerList(@Query("location")     location: Int): BannerResponse

    /**
     * 领取视频卡
     */
    @GET("/backpack/videoCard/receive")
    suspend fun receiveVideoCard(): VideoCardResponse
    /**
     * 获取任务弹窗
     */
    @GET("/task/dialog1rmb")
    suspend fun getTaskDialog(
        @Query("taskId") tasksId: Int
    ): Any

    /**
     * 登出
     */
    @POST("/user/logout")
    suspend fun logout(): Any

    /**
     * 获取形象申请信息
     */
    @GET("/home/getFigureApplyInfo")
    suspend fun getFigureApplyInfo(): FigureApplyResponse

    /**
     * 未登录发送验证码
     */
    @GET("/sms/sendfornologin")
    suspend fun sendSmsForNoLogin(@QueryMap map: Map<String, Any?>): CodeResponse

    /**
     * 获取购买会员配置信息
     */
    @GET("/vip")
    suspend fun getBuyVipInfo(): BuyVipResponse


    /**
     * 接听或挂断视频
     */
    @POST("/zego/answerOrHangup")
    suspend fun answerOrHangup(@Body body: AnswerHangupRequest): Any

    /**
     * 首页奖励提示列表
     */
    @GET("/home/getRewardList")
    suspend fun getRewardList(): MutableList<RewardListResponse>

    /**
     * 加入黑名单
     */
    @POST("/user/blacklistAdd")
    suspend fun addToBlacklist(@Body request: BaseRequest): Any

    /**
     * 客户端事件通知
     */
    @POST("/app/easyReport")
    suspend fun easyReport(@Body request: BaseRequest): Any

    /**
     * 新增常用语
     */
    @POST("/commonWords/create")
    suspend fun createCommonWords(@Body request: EditCommonWordsRequest): Any

    /**
     * 绑定三方
     */
    @POST("/user/thirdBind")
    suspend fun bindThirdParty(@Body request: ThirdLoginRequest): MyDetailBean

    /**
     * 检查是否有通话
     */
    @GET("/zego/checkHasCall")
    suspend fun checkHasCall(): CheckHasCallResponse


    /**
     * 获取腾讯 UserSig
     */
    @GET("/tecent/usersig")
    suspend fun getImUserSig(): ImSigResponse

    /**
     * 获取我的主页信息
     */
    @GET("/user/info")
    suspend fun getUserInfo() : MyDetailBean

    /**
     * 常用语列表
     */
    @GET("/commonWords")
    suspend fun getCommonWords(): TopicP2PFemaleResponse

    /**
     * 检测注销流程
     */
    @GET("/user/quit/info")
    suspend fun getQuitInfo(
        @Query("userId") userId: String
    ): QuitInfoResponse

    /**
     * 上报自己的定位信息
     */
    @POST("/user/reportPoi")
    suspend fun reportPoi(@Body body: BaseRequest): LocationBean

    /**
     * 获取消息列表弹窗
     */
    @GET("/home/getMsgListWindows")
    suspend fun getMsgListWindows(): MutableList<RewardListResponse>

    /**
     * 举报
     */
    @POST("/app/report")
    suspend fun reportApp(@Body body: ReportRequest): Any

    /**
     * 当前在线列表
     */
    @POST("/user/onlineUserStatus")
    suspend fun getOnlineUserStatus(@Body request: BaseRequest): UserOnlineListResponse

    /**
     * 提交反馈
     */
    @POST("/app/feedback")
    suspend fun submitFeedback(@Body body: BaseRequest): Any

    /**
     * 支付宝授权签名
     */
    @GET("/user/alipayLoginAuthSign")
    suspend fun getAlipayAuthSign(): AlipayAuthSign

    /**
     * 收集设备信息
     */
    @POST("/app/gather/device")
    suspend fun gatherDevice(@Body request: DeviceRequest): DeviceResponse

    /**
     * Posts the Remark as the request body and expects a response the configured converter can
     * turn into Map<String, String>. This is a return type, so Kotlin adds no wildcards to it,
     * whatever the interface annotation says.
     */
    @POST("/user/setUserRemark")
    suspend fun setUserRemark(@Body remark: Remark): Map<String, String>

    /**
     * Sends no query or body, so the request identifies nothing about the installed build through
     * its own parameters; the reply is converted into VersionBean.
     */
    @GET("/app/version")
    suspend fun getVersion(): VersionBean

    /**
     * 获取地区列表
     */
    @GET("/user/region")
    suspend fun getRegion(): List<ProvinceBean>

    /**
     * 验证短信验证码
     */
    @POST("/user/smsVerify")
    suspend fun verifySms(@Body body: BaseRequest): Any

}
