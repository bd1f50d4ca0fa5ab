/*
 * Fetches the coupon list and checks one chosen coupon, each through the shared request wrapper.
 */
package repository

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CheckCouponResponse
import com.melmeren.tk.common.net.entity.CouponResponse

/**
 * 优惠券：背包里的券列表与选中券的可用性
 */
class CouponRepository : BaseRepo() {

    suspend fun checkCoupon(userCouponId: String): ApiResponse<CheckCouponResponse> = request {
        // The coupon id is sent as the only entry of the request map.
        ApiClient.walletApi.checkCoupon(mutableMapOf("userCouponId" to userCouponId))
    }

    suspend fun getCouponList(): ApiResponse<CouponResponse> = request {
        ApiClient.walletApi.getCouponList(mutableMapOf())
    }
}
