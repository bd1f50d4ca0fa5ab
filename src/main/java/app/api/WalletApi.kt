/*
 * Declares wallet endpoints for balance, asset logs, coupons, exchange, recharge, VIP orders and
 * withdrawal. Recharge runs in order: getRechargeProductList lists products, createRechargeOrder
 * returns a PayInfoBean, and queryRechargeOrder returns the same type for looking the order up
 * again. Withdrawal reads getWithdrawPage, and applyWithdraw answers with the same TellerDrawPage.
 */
package app.api

import com.melmeren.tk.common.net.entity.AssetLog
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BankcardResp
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CheckCouponResponse
import com.melmeren.tk.common.net.entity.CouponResponse
import com.melmeren.tk.common.net.entity.CreateVipOrderRequest
import com.melmeren.tk.common.net.entity.DrawApply
import com.melmeren.tk.common.net.entity.ExchangeResponse
import com.melmeren.tk.common.net.entity.GoodsResponse
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.TellerDrawPage
import com.melmeren.tk.common.net.entity.TrueName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface WalletApi {

    @GET("/money/withdrawPage")
    suspend fun getWithdrawPage(): TellerDrawPage

    /**
     * Unlike the other writes, this body is a plain string map, so every field must be given as a
     * String.
     */
    @POST("/user/verifyWithdrawBankcard")
    suspend fun verifyWithdrawBankcard(
        @Body map: MutableMap<String, String>
    ): BankcardResp

    /**
     * The map's values are non-null Ints, so every paging or filter entry becomes a query
     * parameter and none can be null.
     */
    @GET("/money/assetLogList")
    suspend fun getAssetLogList(
        @QueryMap map: MutableMap<String, Int>
    ): PageBean<AssetLog>

    @GET("/backpack/checkValid")
    suspend fun checkCoupon(
        @QueryMap map: MutableMap<String, Any?>
    ): CheckCouponResponse

    /**
     * exchangeGoods returns GoodsResponse, while exchangeV2 returns ExchangeResponse, the same
     * type as getExchangeProductList.
     */
    @POST("/money/exchange")
    suspend fun exchangeGoods(
        @Body request: BaseRequest
    ): GoodsResponse

    @POST("/recharge/order")
    suspend fun createRechargeOrder(@Body request: BaseRequest): PayInfoBean

    @GET("/money/productlist")
    suspend fun getExchangeProductList(): ExchangeResponse

    @GET("/backpack/list")
    suspend fun getCouponList(
        @QueryMap map: MutableMap<String, Any?>
    ): CouponResponse

    @GET("/money/balance")
    suspend fun getBalance(): BalanceBean

    @POST("/money/exchangeV2")
    suspend fun exchangeV2(@Body request: BaseRequest): ExchangeResponse

    @GET("/recharge/productlist")
    suspend fun getRechargeProductList(
        @QueryMap map: MutableMap<String, Any?>
    ): GoodsResponse

    @POST("/money/withdrawApply")
    suspend fun applyWithdraw(@Body drawApply: DrawApply): TellerDrawPage

    @GET("/user/getHideRealInfo")
    suspend fun getHideRealInfo(): TrueName

    @GET("/recharge/orderQuery")
    suspend fun queryRechargeOrder(
        @QueryMap map: MutableMap<String, Any?>
    ): PayInfoBean

    /**
     * VIP orders also resolve to PayInfoBean, the same result type as recharge orders.
     */
    @POST("/vip/createOrder")
    suspend fun createVipOrder(@Body body: CreateVipOrderRequest): PayInfoBean
}
