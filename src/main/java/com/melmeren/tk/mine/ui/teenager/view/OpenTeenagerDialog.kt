/*
 * Shows the centered password popup used to turn teenager mode on. After onCreate, initViews sets
 * a 12dp spacer, opens the keyboard on the first box and links the four PasswordCodeView boxes
 * through one shared list. The last box passes the completed code through NumberFormatter.md5 to
 * openTeenager, and doAction and dismiss() run only from that call's callback.
 */
package com.melmeren.tk.mine.ui.teenager.view

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.mine.R
import app.ui.helper.dpToPx
import com.lxj.xpopup.XPopup
import app.util.KeyboardUtil
import app.util.NumberFormatter
import viewmodel.OpenTeenagerViewModel

/**
 * 开启青少年模式 弹窗
 *
 */
class OpenTeenagerDialog(
    activity: FragmentActivity,
    val doAction: () -> Unit
) : CenterPopupView(activity) {

    val viewModel by lazy { OpenTeenagerViewModel() }

    companion object {
        fun show(
            activity: FragmentActivity,
            doAction: () -> Unit
        ) {
            XPopup.Builder(activity)
                .asCustom(OpenTeenagerDialog(activity, doAction))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_teenager_password

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    fun initViews() {
        // No title or content text is set here, unlike CloseTeenagerDialog, which sets both and
        // uses a 26dp spacer.
        findViewById<View>(R.id.offsetY).layoutParams.height = context.dpToPx(12f)

        KeyboardUtil.showKeyboard(findViewById<EditText>(R.id.code1Edit))

        // 验证码四个输入框
        val code1 = findViewById<PasswordCodeView>(R.id.code1Edit)
        val code2 = findViewById<PasswordCodeView>(R.id.code2Edit)
        val code3 = findViewById<PasswordCodeView>(R.id.code3Edit)
        val code4 = findViewById<PasswordCodeView>(R.id.code4Edit)
        val codeViews = listOf(code1, code2, code3, code4)
        codeViews.forEach { it.list = codeViews }
        // Only the last box reports completion; pressing Done on the first three boxes calls their
        // empty default onDone.
        code4.onDone = {
            val password = NumberFormatter.md5(it)
            viewModel.openTeenager(password = password) {
                // doAction runs before dismiss(), and only inside the openTeenager callback.
                doAction.invoke()
                dismiss()
            }
        }
    }
}
