/*
 * Creates a VIP order for a purchase started from an H5 page, using the pay method as the page
 * names it, and publishes the order to payState.
 */
package topup

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.CreateVipOrderRequest
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.Platform
import unnamed.MutableLiveData2

/**
 * H5 页面发起的会员购买（WebTranslucentActivity）：按 H5 选的支付方式下单，订单发到 [payState]
 */
class TopUpViewModel : BaseViewModel() {
    private val repo = BaseRepo()

    /** 1 微信，2 支付宝 */
    var payType = 0

    val payState = MutableLiveData2<PayInfoBean>()

    /** [payMethod] is [Platform.WECHAT_PAY] or [Platform.ALI_PAY]. */
    fun setPayMethod(payMethod: String?) {
        // Maps the method name to a number, e.g. ALI_PAY gives 2. null or an unknown name gives 0.
        payType = when (payMethod) {
            Platform.WECHAT_PAY -> 1
            Platform.ALI_PAY -> 2
            else -> 0
        }
    }

    fun startPurchase(goodsId: Int, payMethod: String?) {
        // payMethod is sent as received, with null sent as an empty string. payType is not used
        // for the order.
        launch({ repo.request { ApiClient.walletApi.createVipOrder(CreateVipOrderRequest(goodsId, payMethod.orEmpty())) } }, payState)
    }
}
