/*
 * Shows a centered popup that asks for the four-digit teenager-mode password before turning the
 * mode off, with a reset link inside its explanation text. The companion show() builds the popup.
 * Once onCreate runs, initViews links four PasswordCodeView boxes through one shared list. The
 * last box's onDone passes the code through NumberFormatter.md5 to closeTeenager, and that call's
 * callback runs doAction and dismisses.
 */
package com.melmeren.tk.mine.ui.teenager.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.extension.setClickableKeyword
import com.melmeren.tk.mine.R
import router.RouteNavigator
import app.ui.helper.dpToPx
import com.lxj.xpopup.XPopup
import app.user.AppSession
import app.util.KeyboardUtil
import app.util.NumberFormatter
import viewmodel.OpenTeenagerViewModel

/**
 * 退出青少年模式弹窗
 *
 */

class CloseTeenagerDialog(
    activity: FragmentActivity,
    val doAction: () -> Unit
) : CenterPopupView(activity) {

    /**
     * Built on first use, which happens only inside the reset click or onDone handler, so a dialog
     * that is never submitted never creates one.
     */
    val viewModel by lazy { OpenTeenagerViewModel() }

    companion object {
        fun show(
            activity: FragmentActivity,
            doAction: () -> Unit
        ) {
            XPopup.Builder(activity)
                .asCustom(CloseTeenagerDialog(activity, doAction))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_teenager_password

    override fun onCreate() {
        super.onCreate()
        // View setup happens only after the parent's onCreate() has returned.
        initViews()
    }

    fun initViews() {
        // The spacer is 26dp here, against 12dp in OpenTeenagerDialog, which sets no title or
        // content line.
        findViewById<View>(R.id.offsetY).layoutParams.height = context.dpToPx(26f)

        // 请输入密码
        KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.code1Edit))
        findViewById<TextView>(R.id.dialogTitle).text = context.getString(R.string.password_input)

        // 退出青少年模式，请进行身份验证
        val text = context.getString(R.string.dialog_teenager_off_content)

        // 忘记密码？
        val link = context.getString(R.string.dialog_teenager_password_reset)
        // Only the reset phrase inside the content is clickable. With a bound phone it asks the
        // view model to reset the password; otherwise it opens a dialog whose confirm button
        // routes to phone verification.
        findViewById<TextView>(R.id.dialogContent).setClickableKeyword(
            data = text,
            color = context.getColor(R.color.color_222222),
            key = link,
            onClickListener = {
                if (AppSession.instance.hasPhone) {
                    viewModel.resetPassword(this)
                } else {
                    // 你尚未绑定手机号
                    BaseDialog.create(
                        context,
                        contentTxt = context.getString(R.string.bind_phone_content),
                        confirmTxt = context.getString(R.string.bind_phone_button),
                        onConfirm = PhoneVerifyNavigation
                    )
                }
            })

        // 验证码四个输入框
        val code1 = findViewById<PasswordCodeView>(R.id.code1Edit)
        val code2 = findViewById<PasswordCodeView>(R.id.code2Edit)
        val code3 = findViewById<PasswordCodeView>(R.id.code3Edit)
        val code4 = findViewById<PasswordCodeView>(R.id.code4Edit)
        val codeViews = listOf(code1, code2, code3, code4)
        // Every box holds the same list, so it can move focus to its siblings and join all four
        // texts in getCode.
        codeViews.forEach { it.list = codeViews }

        // Only code4 gets a handler; the other boxes keep the default no-op onDone, so pressing
        // Done while they are focused does nothing.
        code4.onDone = {
            val password = NumberFormatter.md5(it)
            viewModel.closeTeenager(password = password) {
                // The caller's action runs before dismiss(), and only from the closeTeenager callback.
                doAction.invoke()
                dismiss()
            }
        }
    }

    /**
     * 手机号验证 导航
     */
    private object PhoneVerifyNavigation : () -> Unit {
        override fun invoke() {
            RouteNavigator.navigate("/login/phoneVerify") { it.withInt("SITE_KEY", 11) }
        }
    }

}
