/*
 * Turns teenager mode on or off with the given password, then calls onSuccess or toasts the
 * server's message. It also starts the forgot-password path by sending a code to the bound phone.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseRepo
import app.net.ApiClient
import app.user.PhoneVerifyHelper
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.util.AppToast

/**
 * 青少年模式：开启、关闭（密码为 4 位数字的 md5）与忘记密码
 */
class OpenTeenagerViewModel : BaseViewModel() {

    private val repository by lazy { BaseRepo() }

    fun openTeenager(password: String, onSuccess: () -> Unit) {
        launch({ repository.request { ApiClient.userApi2.openTeenMode(BaseRequest(password = password)) } }, {
            if (it.isSuccess) onSuccess() else AppToast.show(it.msg)
        })
    }

    fun closeTeenager(password: String, onSuccess: () -> Unit) {
        launch({ repository.request { ApiClient.userApi2.closeTeenMode(BaseRequest(password = password)) } }, {
            if (it.isSuccess) onSuccess() else AppToast.show(it.msg)
        })
    }

    /**
     * 忘记密码：给绑定的手机号发验证码（类型 4），到验证码页校验（site 9）
     */
    fun resetPassword(popup: BasePopupView) {
        // The popup is dismissed first. sendCode receives viewModelScope, which ties its work to
        // this ViewModel's life.
        popup.dismiss()
        PhoneVerifyHelper.instance.sendCode(viewModelScope, 9, 4)
    }
}
