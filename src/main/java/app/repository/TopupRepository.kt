/*
 * Wraps five wallet API calls in the base repository's request helper, each returning an
 * ApiResponse. This class only shapes the arguments.
 */
package app.repository

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.GoodsResponse
import com.melmeren.tk.common.net.entity.PayInfoBean

/**
 * 充值：商品列表、下单、订单支付状态、金币兑换钻石、余额
 */
class TopupRepository : BaseRepo() {

    /**
     * A null serviceType sends an empty map, so the key is left out rather than sent as null. A
     * value of 2 sends {serviceType=2}.
     */
    suspend fun getGoodsList(serviceType: Int? = null): ApiResponse<GoodsResponse> = request {
        ApiClient.walletApi.getRechargeProductList(
            if (serviceType == null) mutableMapOf() else mutableMapOf("serviceType" to serviceType)
        )
    }

    /** 下单；[couponId] 为空表示不用优惠券 */
    suspend fun getPayInfo(goodsId: Int, payType: String, couponId: String): ApiResponse<PayInfoBean> = request {
        // ifEmpty turns "" into null before it reaches BaseRequest. A blank such as " " passes
        // through unchanged.
        ApiClient.walletApi.createRechargeOrder(
            BaseRequest(id = goodsId, payType = payType, couponId = couponId.ifEmpty { null })
        )
    }

    suspend fun queryPayState(sn: String): ApiResponse<PayInfoBean> = request {
        // The order number goes in a one-entry map under the key sn.
        ApiClient.walletApi.queryRechargeOrder(mutableMapOf("sn" to sn))
    }

    suspend fun exchange(goodsId: Int): ApiResponse<GoodsResponse> = request {
        ApiClient.walletApi.exchangeGoods(BaseRequest(id = goodsId))
    }

    suspend fun fetchBalance(): ApiResponse<BalanceBean> = request {
        ApiClient.walletApi.getBalance()
    }
}
