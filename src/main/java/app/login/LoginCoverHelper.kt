/*
 * Sets up the login cover screen. It turns the protocol text into three white clickable spans for
 * the user, privacy and SDK agreements. Each span opens its page through AppNavigator. It also
 * navigates to the phone login page with ARouter, passing the caller's checked state.
 */
package app.login

import app.login.binding.LoginCoverBinding
import app.ui.helper.ClickSpan
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.user.AppNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.extension.setClickableSpans
import com.melmeren.tk.login.R
import com.melmeren.tk.login.ui.cover.LoginCoverActivity

class LoginCoverHelper : BaseViewModel() {

    /**
     * 设置协议文本
     */
    fun bindProtocolText(binding: LoginCoverBinding) {
        with(binding) {
            val context = binding.root.context
            // The three spans follow the order user, privacy, SDK, and each span's text comes from
            // its own string resource.
            protocolTv.setClickableSpans(
                context.getContextString(R.string.login_protocol), false,
                // 用户协议
                ClickSpan(
                    context.getContextColor(R.color.white),
                    context.getContextString(R.string.user_protocol)
                ) { AppNavigator.openUserServices() },
                // 隐私协议
                ClickSpan(
                    context.getContextColor(R.color.white),
                    context.getContextString(R.string.privacy_protocol)
                ) { AppNavigator.openPrivacyPolicy() },
                // SDK协议
                ClickSpan(
                    context.getContextColor(R.color.white),
                    context.getContextString(R.string.sdk_protocol)
                ) { AppNavigator.openSdkContent() },
            )
        }
    }

    /**
     * 跳转手机号登录界面
     */
    fun navigateToPhoneLogin(activity: LoginCoverActivity, isChecked: Boolean = false) {
        // The flag is sent under "INFO_KEY" for the phone login page to read, and it stays false
        // when the caller omits it.
        ARouter.getInstance().build("/login/phoneLogin")
            .withTransition(R.anim.login_in, R.anim.none)
            .withBoolean("INFO_KEY", isChecked)
            .navigation(activity)
    }
}
