/*
 * Shows a centred popup with two avatar images, a send button and a continue link. The binding is
 * held in a nullable field that is set in onCreate and cleared in onDestroy, so the public binding
 * getter works only between those two calls. Send runs the caller's action and then dismisses;
 * continue only dismisses. The static show turns off the shadow and outside-touch dismissal and
 * routes every dismissal to the caller's onDismiss.
 */
package com.melmeren.tk.home.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.home.binding.PairSuccessBinding
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.home.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

@SuppressLint("ViewConstructor")
open class PairSuccessDialog(
    context: Context,
    private val leftHead: String,
    private val rightHead: String,
    private val onSendAction: () -> Unit,
) : CenterPopupView(context) {

    private var _binding: PairSuccessBinding? = null

    /**
     * Throws a NullPointerException if read before onCreate or after onDestroy, including from
     * subclasses.
     */
    val binding: PairSuccessBinding
        get() = _binding!!

    override fun onCreate() {
        super.onCreate()

        _binding = PairSuccessBinding.bind(popupImplView)

        binding.apply {
            // The qualified names pick the constructor strings, because inside apply the receiver
            // is the binding.
            ivLeftHead.loadImage(this@PairSuccessDialog.leftHead)
            ivRightHead.loadImage(this@PairSuccessDialog.rightHead)

            btnSendMsg.nonDoubleClick(onClickListener = ::onSendClick)

            tvGoOn.setOnClickListener(::onCloseClick)
        }
    }

    private fun onSendClick(view: View) {
        // The action runs before dismiss, so it executes while the popup is still showing.
        onSendAction()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.layout_pair_success

    override fun onDestroy() {
        super.onDestroy()

        // Drops the view references once the popup is destroyed.
        _binding = null
    }

    companion object {
        fun show(
            context: Context,
            leftHead: String,
            rightHead: String,
            onSendAction: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        // Runs after either button's dismiss, so on the send path onSendAction has
                        // already run when this fires.
                        onDismiss.invoke()
                    }
                })
                .asCustom(PairSuccessDialog(context, leftHead, rightHead, onSendAction))
                .show()
        }
    }
}
