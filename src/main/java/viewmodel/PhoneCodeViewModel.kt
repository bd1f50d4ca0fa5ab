/*
 * Drives the SMS-code screen: each public action hands one repository call to the base class's
 * launch, together with the holder that should receive its result. The screen reads those holders
 * through the accessor functions. Login, bind and verify each report to their own holder. Both
 * send actions share codeState, so an observer there cannot tell which send produced a given
 * result.
 */
package viewmodel

import app.login.binding.PhoneCodeBinding
import app.login.phonecode.PhoneCodeRepository
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import unnamed.MutableLiveData2

/**
 * 验证码页：登录、绑定手机号、校验验证码与重新发送
 */
class PhoneCodeViewModel : BaseViewModel() {

    private val repository by lazy { PhoneCodeRepository() }

    private val codeState = MutableLiveData2<CodeResponse>()
    private val loginState = MutableLiveData2<LoginResponse>()
    private val bindPhoneState = MutableLiveData2<Any>(true)
    private val verifyState = MutableLiveData2<Any>(true)

    fun codeState() = codeState

    fun loginState() = loginState

    fun bindPhoneState() = bindPhoneState

    fun verifyState() = verifyState

    /**
     * 六个输入框共用同一个列表，按 tag 0..5 的顺序排列
     */
    fun bindView(binding: PhoneCodeBinding) {
        // Every box receives the same list instance, so the order written here is the order each
        // box sees.
        val list = with(binding) { listOf(code1Edit, code2Edit, code3Edit, code4Edit, code5Edit, codeView) }
        list.forEach { it.list = list }
    }

    fun verifyLoginCode(phone: String, pin: String) {
        // A null result from the repository throws NullPointerException inside the block passed to
        // launch; the same holds for every action below.
        launch({ repository.loginByPhone(phone, pin)!! }, loginState)
    }

    fun bindPhone(phone: String, pin: String) {
        // The repository takes pin first here, the reverse of loginByPhone's order.
        launch({ repository.bindPhone(pin, phone)!! }, bindPhoneState)
    }

    fun verifyCode(pin: String, site: Int) {
        launch({ repository.verifyCode(pin, site)!! }, verifyState)
    }

    fun sendLoginCode(phone: String) {
        launch({ repository.sendPhoneCodeByLogin(phone)!! }, codeState)
    }

    fun sendCode(type: Int, phone: String) {
        launch({ repository.sendPhoneCode(type, phone)!! }, codeState)
    }
}
