/*
 * Declares the gift panel, flower, backpack, greeting and download-list endpoints as a Retrofit
 * interface. Each suspend method sends one request and returns the converted response or throws on
 * failure.
 */
package app.api

import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.DownloadGift
import com.melmeren.tk.common.net.entity.GiftBoxIntro
import com.melmeren.tk.common.net.entity.HeartResponse
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.PanelGifts
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every POST method here takes a generic BaseRequest, so the fields each endpoint receives are set
 * by how the caller fills it, not by the signature. Four of the five POST methods return
 * BalanceBean; greet returns HeartResponse. A null type in getPanelGifts drops that query
 * parameter from the URL.
 */
interface GiftApi {
    /**
     * 礼物面板
     */
    @GET("/gift/panelGifts")
    suspend fun getPanelGifts(
        @Query("type") type: Int?
    ): PanelGifts

    /**
     * 送花
     */
    @POST("/gift/sendFlower")
    suspend fun sendFlower(@Body request: BaseRequest): BalanceBean

    /**
     * 背包送礼
     */
    @POST("/gift/sendBackpackGift")
    suspend fun sendBackpackGift(@Body request: BaseRequest): BalanceBean

    /**
     * 下载列表
     */
    @GET("/download/list")
    suspend fun getDownloadList(): ListBean<DownloadGift>


    /**
     * 礼物盲盒介绍
     */
    @GET("/gift/box/intro")
    suspend fun getGiftBoxIntro(
        @Query("giftId") giftId: Int): GiftBoxIntro

    /**
     * 批量送花
     */
    @POST("/gift/batchSendFlower")
    suspend fun batchSendFlower(@Body request: BaseRequest): BalanceBean

    /**
     * 赠送礼物
     */
    @POST("/gift/sendGift")
    suspend fun sendGift(@Body request: BaseRequest): BalanceBean

    /**
     * 打招呼
     */
    @POST("/gift/greet")
    suspend fun greet(@Body request: BaseRequest): HeartResponse
}
