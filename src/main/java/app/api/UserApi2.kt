/*
 * Declares account and profile endpoints: logout, teen mode, real-person and ID verification,
 * profile edits, check-in, message settings, blacklist and account cancellation. Most writes
 * declare Any? as their result, so no response fields are typed for callers. Real-person
 * verification takes two calls: getRealPeopleVerifyToken with the metaInfo string, then
 * getRealPeopleVerifyResult with the CertifyId, each also taking a type.
 */
package app.api

import com.melmeren.tk.common.net.entity.AccountCancelNoticeResponse
import com.melmeren.tk.common.net.entity.AvatarRequest
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.BlackBean
import com.melmeren.tk.common.net.entity.EditInfoBean
import com.melmeren.tk.common.net.entity.EditRequest
import com.melmeren.tk.common.net.entity.IdCardRequest
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.MyInfo
import com.melmeren.tk.common.net.entity.PermissionSetResponse
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse
import com.melmeren.tk.common.net.entity.SetPermissionInfoRequest
import com.melmeren.tk.common.net.entity.SignSuccess
import com.melmeren.tk.common.net.entity.TodaySignInRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface UserApi2 {
    /**
     * logout and cancelAccount are POSTs that take no argument, so nothing in these calls names
     * the account they act on.
     */
    @POST("/user/logout")
    suspend fun logout(): Any?

    @POST("/user/openTeenMode")
    suspend fun openTeenMode(@Body body: BaseRequest): Any?

    @POST("/user/closeTeenMode")
    suspend fun closeTeenMode(@Body body: BaseRequest): Any?

    @GET("/ali/realPeopleVerifyResult")
    suspend fun getRealPeopleVerifyResult(
        @Query("type") type: Int,
        @Query("CertifyId") certifyId: String
    ): Any?

    @POST("/user/setLoginPassword")
    suspend fun setLoginPassword(@Body body: BaseRequest): Any?

    @GET("/user/career/search")
    suspend fun searchCareer(
        @QueryMap map: MutableMap<String, Any?>
    ): List<String>?

    /**
     * 保存邀请码
     */
    @POST("/user/saveInviteCode")
    suspend fun saveInviteCode(@Body body: BaseRequest): Any?

    /**
     * 获取我的消息订阅设置信息
     */
    @GET("/userMessageSetting/info")
    suspend fun getPermissionSetInfo(): PermissionSetResponse

    /**
     * 注销账号
     */
    @POST("/user/accountCancel")
    suspend fun cancelAccount(): AccountCancelNoticeResponse

    /**
     * 身体部位说明，并返回身体部位的值
     */
    @GET("/user/info/listBodyPart")
    suspend fun listBodyParts(@Query("displayType") displayType: Int): List<String>?

    /**
     * 获取当天注销通知提示用
     */
    @GET("/user/accountCancelNotice")
    suspend fun getAccountCancelNotice(): AccountCancelNoticeResponse

    /**
     * Check-in is triggered by a GET, and getTodaySignInRecord reads the day's record from
     * /checkin/info.
     */
    @GET("/checkin/exec")
    suspend fun checkIn(): SignSuccess?

    /**
     * 真人认证验证
     */
    @GET("/ali/realPeopleVerifyToken")
    suspend fun getRealPeopleVerifyToken(
        @Query("type") type: Int,
        @Query("metaInfo") metaInfo: String
    ): RealPeopleVerifyTokenResponse

    /**
     * 设置头像
     */
    @POST("/user/setAavatar")
    suspend fun setAvatar(@Body body: AvatarRequest): Any?

    @GET("/checkin/info")
    suspend fun getTodaySignInRecord(): TodaySignInRecord?

    /**
     * 获取我的信息
     */
    @GET("/user/getMyInfo")
    suspend fun getMyInfo(): MyInfo?

    /**
     * 修改用户信息
     */
    @POST("/user/edit")
    suspend fun editUser(@Body body: EditRequest): MyDetailBean?

    @POST("/user/infoCheck")
    suspend fun checkUserInfo(@Body body: BaseRequest): EditInfoBean

    /**
     * This writes the message settings that getPermissionSetInfo reads, but takes a typed
     * SetPermissionInfoRequest rather than the response type.
     */
    @POST("/userMessageSetting/edit")
    suspend fun editPermissionInfo(@Body body: SetPermissionInfoRequest): Any?

    /**
     * 获取黑名单列表
     */
    @GET("/user/blacklist")
    suspend fun getBlacklist(): List<BlackBean>?

    /**
     * id认证
     */
    @POST("/user/idcardVerify")
    suspend fun verifyIdCard(@Body body: IdCardRequest): Any?
}
