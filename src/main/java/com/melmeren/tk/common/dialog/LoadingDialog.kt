/*
 * Shows a shadowless, centered loading popup through the companion show call. onCreate binds the
 * layout and chooses between the plain top view and a message line. The binding exists only from
 * onCreate until onDestroy.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import androidx.core.view.isVisible
import app.binding.LoadingLayoutBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.lxj.xpopup.XPopup

class LoadingDialog(
    context: Context,
    val msg: String? = null,
    val isReport: Boolean = false,
) : CenterPopupView(context) {
    private var _binding: LoadingLayoutBinding? = null

    /**
     * Throws if read before onCreate binds the layout or after onDestroy clears it.
     */
    val binding: LoadingLayoutBinding get() = _binding!!

    companion object {

        fun show(context: Context, msg: String? = null,
                  isReport: Boolean = false): BasePopupView {
           // Back press closes the popup but outside touches do not. Destroy-on-dismiss lets
           // onDestroy drop the binding each time the popup closes.
           return XPopup.Builder(context).hasShadowBg(false).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(  LoadingDialog(context, msg, isReport)).show()
        }

    }

    override fun onCreate() {
        super.onCreate()
        _binding = LoadingLayoutBinding.bind(popupImplView)
        // Only null counts as no message. An empty string still takes the text branch and shows a
        // blank message line with the top view hidden.
        if (msg == null) {
            binding.viewTop.isVisible = true
            binding.msgTv.isVisible = false
        } else {
            binding.viewTop.isVisible = false
            binding.msgTv.isVisible = true
            binding.msgTv.text = msg
            if (isReport) {
                binding.msgTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.report_loading, 0, 0)
            }
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_loading
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
