/*
 * Shows a centered popup where the user types an invite code and submits it through
 * UserRepository.saveInviteCode. The companion show builds it so that neither an outside tap nor
 * the back key closes it, and runs the optional callback once it is dismissed. onCreate binds the
 * layout, opens the keyboard on the input, and wires the watcher, clear icon, cancel and confirm
 * buttons. Confirm launches the request on the popup's lifecycle scope, and the response code
 * decides whether to close, toast or show the message inline.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.setBoldStrokeText
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.util.AppToast
import app.user.UserRepository
import app.binding.LayoutInputInviteCodeBinding
import app.ui.helper.launch
import app.ui.helper.numberToPx
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.XPopup
import app.util.KeyboardUtil

class InputInviteCodeDialog(context: Context) : CenterPopupView(context) {
    companion object {
        /**
         * The callback is hooked to onDismiss, so it runs after cancel, after a successful bind
         * and after the timeout branch alike, with no hint of which happened.
         */
        fun show(context: Context, callback: (() -> Unit)? = null) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        callback?.invoke()
                    }
                })
                .asCustom(InputInviteCodeDialog(context))
                .show()

        }
    }

    /**
     * Null until onCreate binds popupImplView; nothing else assigns it.
     */
    private var binding: LayoutInputInviteCodeBinding? = null

    /**
     * Built on first use, which is the first confirm tap with non-empty input.
     */
    private val repo by lazy { UserRepository() }


    override fun onCreate() {
        super.onCreate()
        binding = LayoutInputInviteCodeBinding.bind(popupImplView).apply {
            KeyboardUtil.showKeyboard(etInput)
            tvTitle.setBoldStrokeText()
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Any edit hides an earlier server error so it never sits under changed text, and
                // the clear icon shows only while there is text.
                override fun afterTextChanged(s: Editable?) {

                    tvErrorTip.isVisible = false
                    ivClear.isVisible = !s.isNullOrEmpty()
                }
            })

            cancelTv.setOnClickListener {
                dismiss()
            }

            confirmTv.setOnClickListener {
                // Empty input is ignored: no request is sent and no message is shown.
                if (etInput.text.toString().isNotEmpty()) {
                    lifecycleScope.launch(
                        requestBlock = { repo.saveInviteCode(etInput.text.toString()) },
                        resultCallback = { resp ->
                            if (resp.isSuccess) {
                                AppToast.show("绑定成功")
                                dismiss()
                            } else if (resp.code == HttpError.VIEW_ERROR.code) {
                                tvErrorTip.text = resp.msg
                                tvErrorTip.isVisible = true
                            } else if (resp.code == HttpError.INVITE_TIMEOUT.code) {
                                AppToast.show(resp.msg)
                                dismiss()
                            }
                        }

                    )
                }
            }

            ivClear.setOnClickListener {
                // Setting empty text fires afterTextChanged, which hides both the clear icon and
                // the error tip.
                etInput.setText("")
            }
        }


    }


    override fun getImplLayoutId(): Int {
        return R.layout.layout_input_invite_code
    }

    override fun getMaxWidth(): Int {
        return 270.numberToPx()
    }

}
