/*
 * Passes the screen's two code-sending calls to PhoneCodeRepository, runs each through the base
 * class's launch, and publishes the response into codeResult.
 */
package phoneverify

import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.CodeResponse
import unnamed.MutableLiveData2

class PhoneVerifyViewModel : BaseViewModel() {

    private val repository by lazy { PhoneCodeRepository() }

    /**
     * Both send methods write here, so an observer cannot tell which call produced a given
     * response.
     */
    val codeResult = MutableLiveData2<CodeResponse>()

    /**
     * @param type 获取验证码的类型
     */
    fun sendPhoneCode(phone: String, type: Int) {
        launch(
            { repository.sendPhoneCode(phone, type) },
            {
                codeResult.value = it
            }
        )
    }

    fun sendPhoneCodeByLogin(phone: String, type: Int) {
        launch(
            { repository.sendPhoneCodeByLogin(phone, type) },
            {
                codeResult.value = it
            }
        )
    }
}
