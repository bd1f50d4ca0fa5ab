/*
 * Gates user flows on the bound-phone and real-name state held in AppSession, and routes to
 * verification pages when a check fails. checkBindPhone is the shared gate: it runs the action at
 * once when hasPhone is set, and otherwise shows a dialog whose confirm button opens
 * /login/phoneVerify with the given site. sendCode blocks repeat requests with the sending flag
 * and requests a code for the session's phone. On success it shows a toast and opens
 * /login/phoneCode with the site and the server's countdown. The combined helpers chain the gate
 * into these steps.
 */
package app.user

import android.content.Context
import app.ui.helper.launch
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.util.AppToast
import kotlinx.coroutines.CoroutineScope
import router.RouteNavigator

/**
 * 手机验证相关功能辅助类
 *
 * 处理验证码发送、手机号绑定、实名认证等流程。
 */
class PhoneVerifyHelper {
    companion object {
        /**
         * Lazily created shared instance; phoneRepo is lazy too, so the repository is built on the
         * first code request.
         */
        val instance by lazy {
            PhoneVerifyHelper()
        }
    }

    val phoneRepo by lazy { PhoneRepository() }

    /**
     * 检查绑定手机号
     * @param site 来源页面
     */
    fun checkBindPhone(
        context: Context,
        site: Int,
        doAction: () -> Unit
    ) {
        if (AppSession.instance.hasPhone) {
            doAction()
        } else {
            BaseDialog.create(
                context,
                contentTxt = context.getString(R.string.bind_phone_content),
                confirmTxt = context.getString(R.string.bind_phone_button),
                onConfirm = {
                    RouteNavigator.navigate("/login/phoneVerify") { it.withInt("SITE_KEY", site) }
                })
        }
    }

    /**
     * Set before the request and cleared only in the success block; while it is true, further
     * sendCode calls return at once.
     */
    var sending: Boolean = false

    /**
     * 发送验证码并跳转
     * @param type 验证码用途
     * @param site 来源页面
     */
    fun sendCode(scope: CoroutineScope, site: Int, type: Int) {
        if (sending) {
            //发送中
            return
        }
        sending = true
        scope.launch({
            // If there is no user or no phone, an empty string is sent as the number.
            val phone = AppSession.instance.userInfo?.phone ?: ""
            phoneRepo.sendCode(type, phone)
        }, { bean: ApiResponse<CodeResponse> ->
            sending = false
            AppToast.show(BaseApplication.instance.getString(R.string.send_code_success))
            val phone = AppSession.instance.userInfo?.phone ?: ""
            RouteNavigator.navigate(
                "/login/phoneCode",
                phone
            ) {
                it.withInt("SITE_KEY", site)
                // If data or countDown is missing, the code page receives 0.
                it.withInt("COUNT_DOWN_KEY", bean.data?.countDown ?: 0)
                it
            }
        })
    }

    /**
     * 检查实名认证
     * @param callback true 表示已认证，false 表示未认证
     */
    fun checkRealName(callback: ((verified: Boolean) -> Unit)? = null) {
        val userManager = AppSession.instance
        // Callers get true when either isMale or isRealNameVerified is set; otherwise the
        // real-name page opens and false is reported right away, not when the user finishes there.
        if (userManager.isMale || userManager.isRealNameVerified) {
            callback?.invoke(true)
        } else {
            RouteNavigator.navigate("/user/realName")
            callback?.invoke(false)
        }
    }

    fun ensureRealName(context: Context) {
        // Runs only after the phone gate passes; verified users go to completeCertification and
        // the rest go to the real-name page.
        checkBindPhone(context, 14) {
            if (AppSession.instance.isRealNameVerified) {
                RouteNavigator.navigate("/mine/completeCertification")
            } else {
                RouteNavigator.navigate("/user/realName")
            }
        }
    }

    /**
     * 发送验证码（检查绑定手机号 -> 发送验证码）
     * 组合操作，一键完成验证码发送
     */
    fun sendVerifyCode(context: Context, scope: CoroutineScope) {
        checkBindPhone(context, site = 3) {
            // The dialog route uses site 3, while the code page receives site 8 and code type 3 is
            // requested.
            sendCode(scope, 8, type = 3)
        }
    }

    /**
     * 登录后检查手机号：已绑定回调 true；未绑定去验证手机号（site 2）并回调 false
     */
    fun verify(callback: (passed: Boolean) -> Unit) {
        if (AppSession.instance.hasPhone) {
            callback(true)
        } else {
            RouteNavigator.navigate("/login/phoneVerify") { it.withInt("SITE_KEY", 2) }
            // false is reported as soon as navigation starts, not when verification completes.
            callback(false)
        }
    }

}
