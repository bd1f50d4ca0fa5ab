/*
 * Shows a centred popup whose text fills the two gender labels into an HTML string resource, in an
 * order chosen by the error code. The companion show builds it with XPopup, and onCreate binds the
 * layout, sets the text and wires the two buttons. Only the next button runs the caller's next
 * callback; both buttons dismiss the popup.
 */
package com.melmeren.tk.mine.ui.certification.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.View
import app.mine.binding.SexErrorDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.mine.R
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class SexErrorDialog(
    context: Context,
    val code: Int,
    val next: () -> Unit
) :
    CenterPopupView(context) {

    /**
     * Stays null until onCreate binds the inflated popupImplView, so it is only read through
     * binding?.run.
     */
    private var binding: SexErrorDialogBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = SexErrorDialogBinding.bind(popupImplView)
        // When code equals HttpError.SEX_ERROR.code the pair is ("男", "女"); any other code swaps
        // it. The format string gets the pair twice, as ss[0], ss[1], ss[0], ss[1].
        val ss = if (code == HttpError.SEX_ERROR.code) {
            arrayOf("男", "女")
        } else {
            arrayOf("女", "男")
        }
        // Html.fromHtml turns any markup in R.string.sex_error into styled text before it goes to
        // contentText.
        val allText = Html.fromHtml(
            context.getString(
                R.string.sex_error,
                ss[0],
                ss[1],
                ss[0],
                ss[1]
            )
        )

        binding?.run {
            contentText.text = allText
            nextButton.setOnClickListener(::onConfirmClick)
            closeIcon.setOnClickListener(::onCancelClick)
        }
    }

    /**
     * next runs before dismiss, so the caller's action starts while the popup is still showing.
     */
    private fun onConfirmClick(view: View) {
        next();
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sex_error
    }

    companion object {
        fun show(
            context: Context,
            code: Int,
            next: () -> Unit
        ) {
            // Touching outside and pressing back are both turned off, so the popup closes only
            // through its buttons. isDestroyOnDismiss(true) lets each call build a fresh dialog.
            XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(SexErrorDialog(context, code, next))
                .show()
        }
    }
}
