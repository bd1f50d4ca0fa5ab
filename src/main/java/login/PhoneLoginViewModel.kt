/*
 * Requests an SMS-style verification code and logs in by phone through PhoneLoginRepo. Each
 * response goes into a LiveData for the screen, and a tracker event records success or failure. It
 * also styles the protocol text with three clickable links and colors the tips keyword, using text
 * and values kept on AliLoginViewModel. Logging in first cancels whatever LoginManager holds, then
 * stores the new job as its pendingTask.
 */
package login

import app.login.binding.PhoneLoginBinding
import app.ui.helper.ClickSpan
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.user.AppNavigator
import app.user.LoginManager
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.extension.setClickableSpans
import com.melmeren.tk.common.extension.setKeywordColor
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.login.R
import app.event.EventTracker
import unnamed.MutableLiveData2

class PhoneLoginViewModel : BaseViewModel() {

    val loginPhoneKey = "LOGIN_PHONE_KEY"

    val codeResult = MutableLiveData2<CodeResponse>()
    val loginResult = MutableLiveData2<LoginResponse>()

    val repository by lazy { PhoneLoginRepo() }

    /**
     * The first launch block runs the repository call and the second receives its response.
     * codeResult is set before tracking, so observers see failed responses too.
     */
    fun sendCode(phone: String) {
        launch({
            repository.sendCode(phone)
        }, {
            codeResult.value = it
            // A failure tracks event 32 with the response code as text, and a success tracks 53.
            if (!it.isSuccess()) {
                EventTracker.track(32, it.code.toString())
            } else {
                EventTracker.track(53)
            }
        })
    }

    fun setupProtocolText(binding: PhoneLoginBinding) {
        val context = binding.root.context
        // All three spans share one color, and each opens its own page through AppNavigator.
        binding.protocolTv.setClickableSpans(
            context.getContextString(R.string.login_protocol),
            lastOne = false,
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.user_protocol)
            ) {
                AppNavigator.openUserServices()
            },
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.privacy_protocol)
            ) {
                AppNavigator.openPrivacyPolicy()
            },
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.sdk_protocol)
            ) {
                AppNavigator.openSdkContent()
            },
        )
    }

    fun setupTips(binding: PhoneLoginBinding) {
        // Both the tips text and the highlighted count are read from AliLoginViewModel, so the two
        // login screens show the same tips.
        binding.tipsTv.setKeywordColor(
            AliLoginViewModel.tipsText,
            binding.root.context.getContextColor(R.color.color_FF5252),
            AliLoginViewModel.viewerCounts
        )
    }

    fun loginByPhone(phone: String, code: String) {
        // Cancelling before launch keeps an earlier login job from finishing after this one.
        LoginManager.cancelTasks()

        val task = launch({
            repository.loginByPhone(phone, code)
        }, {
            loginResult.value = it
            if (!it.isSuccess()) {
                EventTracker.track(18, it.code.toString(), "4")
            } else {
                // Event 50 is sent only when data is non-null and isPunished() returns 0. A null
                // data or any other value sends nothing.
                it.data?.takeIf { data -> data.isPunished() == 0 }?.let {
                    EventTracker.track(50, channel = "4")
                }
            }
        })
        LoginManager.pendingTask = task
    }

}
