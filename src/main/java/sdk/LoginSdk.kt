/*
 * Prepares one-tap phone login through a single, lazily created instance that wraps the auth
 * helper.
 */
package sdk

import android.app.Activity
import app.user.AliLoginHelper

/**
 * 一键登录 SDK 的准备：用户在封面页首次同意协议时检查本机号码认证环境并预取授权页
 */
class LoginSdk private constructor() {

    private val authHelper = AliLoginHelper()

    /**
     * 在同意协议的回调中调用，此时同意状态尚未记下，所以检查放到下一帧再做
     */
    fun prepare(activity: Activity) {
        val app = activity.application
        // Posting to the decor view delays initAuth until a later frame. The application, not the
        // activity, is passed on, and the result callback is ignored.
        activity.window.decorView.post { authHelper.initAuth(app) {} }
    }

    companion object {
        val instance by lazy { LoginSdk() }
    }
}
