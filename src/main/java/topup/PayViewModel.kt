/*
 * Drives the VIP purchase dialog. load fetches the package prices into priceState. purchase
 * creates a WeChat or Alipay order, whose PayInfoBean arrives in payState. recharge exchanges
 * coins or diamonds for VIP and reports into paySuccessState.
 */
package topup

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BuyVipResponse
import com.melmeren.tk.common.net.entity.CreateVipOrderRequest
import com.melmeren.tk.common.net.entity.DiamondGoldVipOrderRequest
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.Platform
import unnamed.MutableLiveData2

/**
 * 购买会员（BuyVipDialog）：套餐价格、下单（微信/支付宝）、金币或钻石兑换
 */
class PayViewModel : BaseViewModel() {
    private val repo = BaseRepo()

    /** 1 微信，2 支付宝，5 钻石兑换，6 金币兑换 */
    var payMode = 0

    val priceState = MutableLiveData2<BuyVipResponse>()

    /** 下单结果，拿去调起支付 */
    val payState = MutableLiveData2<PayInfoBean>()

    /** 兑换成功（服务端不返回数据） */
    val paySuccessState = MutableLiveData2<Any>(emptyOnStart = true)

    fun load() {
        launch({ repo.request { ApiClient.userApi.getBuyVipInfo() } }, priceState)
    }

    fun purchase(id: Int, payMode: Int) {
        // Any mode other than 1 becomes Alipay, so 2, and also 5 or 6, create an Alipay order.
        // Only the argument is read here, not the payMode property.
        val payType = if (payMode == 1) Platform.WECHAT_PAY else Platform.ALI_PAY
        launch({ repo.request { ApiClient.walletApi.createVipOrder(CreateVipOrderRequest(id, payType)) } }, payState)
    }

    /** type：1 金币，2 钻石 */
    fun recharge(id: Int, type: Int) {
        // id is the package id. The server returns no data, and paySuccessState still reports that
        // as success because of emptyOnStart.
        launch({ repo.request { ApiClient.userApi.exchangeVip(DiamondGoldVipOrderRequest(id, type)) } }, paySuccessState)
    }
}
