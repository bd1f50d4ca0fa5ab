/*
 * Loads the partially hidden real-name data for the withdrawal-account screen. It also submits
 * phone, card number and name for bank card verification. Each is a single BaseRepo request whose
 * response lands in its own holder.
 */
package viewmodel

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BankcardResp
import com.melmeren.tk.common.net.entity.TrueName
import unnamed.MutableLiveData2

/**
 * 绑定提现账号：实名信息（部分隐藏）与银行卡校验，校验通过后服务端下发验证码
 */
class TellerBindViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    val trueNameState = MutableLiveData2<TrueName>()
    private val bankcardState = MutableLiveData2<BankcardResp>(true)

    fun bankcardState() = bankcardState

    fun loadTrueName() {
        launch({ repository.request { ApiClient.walletApi.getHideRealInfo() } }, trueNameState)
    }

    fun bindBank(phone: String, cardNo: String, trueName: String) {
        // The map keys are the field names passed to verifyWithdrawBankcard, with mobile carrying
        // the phone.
        val body = mutableMapOf("mobile" to phone, "cardNo" to cardNo, "trueName" to trueName)
        launch({ repository.request { ApiClient.walletApi.verifyWithdrawBankcard(body) } }, bankcardState)
    }
}
