/*
 * Loads the list of coin-to-diamond exchanges, with the balances, into state. A successful
 * exchange puts the returned list and balances into the same state, so the page refreshes from a
 * single source.
 */
package viewmodel

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.ExchangeResponse
import com.melmeren.tk.common.util.AppToast
import unnamed.MutableLiveData2

/**
 * 金币兑换钻石（/wallet/exchange）：可兑换的商品与余额；兑换的结果也是新的商品与余额
 */
class ExchangeViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    val state = MutableLiveData2<ExchangeResponse>()

    fun load() {
        launch({ repository.request { ApiClient.walletApi.getExchangeProductList() } }, state)
    }

    fun exchange(goodsId: Int) {
        // This launch takes a handler instead of a LiveData. A failure toasts the server's message
        // and leaves state unchanged, so the screen keeps the old balances.
        launch({ repository.request { ApiClient.walletApi.exchangeV2(BaseRequest(id = goodsId)) } }, {
            if (it.isSuccess) {
                state.value = it
                AppToast.show("兑换成功")
            } else {
                AppToast.show(it.msg)
            }
        })
    }
}
