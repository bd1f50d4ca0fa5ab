/*
 * Declares the sign-in endpoints. Every login variant resolves to a LoginResponse, and new
 * accounts then fill in their profile through editForNewUser.
 */
package app.api

import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.EditForNewUserRequest
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.RandomNickname
import com.melmeren.tk.common.net.entity.ThirdLoginRequest
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 登录相关API
 */
interface LoginApi {

    /**
     * The first three logins all take the shared BaseRequest body, while thirdLogin below uses its
     * own ThirdLoginRequest type.
     */
    @POST("/customer/onekeyLogin")
    suspend fun oneKeyLogin(
        @Body body: BaseRequest
    ): LoginResponse

    @POST("/customer/phonelogin")
    suspend fun phoneLogin(
        @Body body: BaseRequest
    ): LoginResponse

    @POST("/customer/login")
    suspend fun login(
        @Body body: BaseRequest
    ): LoginResponse

    @POST("/user/editForNewUser")
    suspend fun editForNewUser(
        @Body body: EditForNewUserRequest
    ): UserBaseInfoResponse

    /**
     * This GET takes no parameters, so it can be called to prefill a nickname before
     * editForNewUser.
     */
    @GET("/user/getRandomNickname")
    suspend fun getRandomNickname(): RandomNickname

    @POST("/customer/thirdLogin")
    suspend fun thirdLogin(
        @Body request: ThirdLoginRequest
    ): LoginResponse
}
