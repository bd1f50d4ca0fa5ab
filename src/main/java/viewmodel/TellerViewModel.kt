/*
 * Both the page load and a withdrawal application answer with a TellerDrawPage, so both go through
 * onPage. onPage caches the last successful page for getDrawPage, then publishes every response,
 * failed ones included, on state.
 */
package viewmodel

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.DrawApply
import com.melmeren.tk.common.net.entity.TellerDrawPage
import unnamed.MutableLiveData2

/**
 * 提现页：页面数据（余额、可提现档位、已绑定的提现方式）与提现申请；申请的结果也是新的页面数据
 */
class TellerViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    val state = MutableLiveData2<TellerDrawPage>()

    private var drawPage: TellerDrawPage? = null

    /** 最近一次成功加载的页面数据，未加载时为 null */
    fun getDrawPage(): TellerDrawPage? = drawPage

    fun refresh() {
        launch({ repository.request { ApiClient.walletApi.getWithdrawPage() } }, ::onPage)
    }

    fun withdraw(apply: DrawApply) {
        launch({ repository.request { ApiClient.walletApi.applyWithdraw(apply) } }, ::onPage)
    }

    private fun onPage(response: ApiResponse<TellerDrawPage>) {
        // A failed response leaves the cached page untouched, so getDrawPage keeps returning the
        // last good one.
        if (response.isSuccess) drawPage = response.data
        state.value = response
    }
}
