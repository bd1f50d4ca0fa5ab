/*
 * Sends the new login password with the SMS code and passes stateLiveData to launch to receive the
 * request's result.
 */
package password

import app.base.BaseRepo
import app.net.ApiClient
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BaseRequest
import unnamed.MutableLiveData2

/**
 * 设置登录密码：code 为上一步收到的短信验证码
 */
class PasswordSetViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    /**
     * Holds true before any submit.
     */
    val stateLiveData = MutableLiveData2<Any?>(true)

    fun submitPassword(password: String, code: String) {
        launch({
            repository.request { ApiClient.userApi2.setLoginPassword(BaseRequest(password = password, code = code)) }
        }, stateLiveData)
    }
}
