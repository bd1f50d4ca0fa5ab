package com.melmeren.tk.common.dialog

import android.content.Context
import androidx.core.view.isVisible
import app.binding.LoadingLayoutBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import ui.Popup.PopupBuilder

class LoadingDialog(
    context: Context,
    val msg: String? = null,
    val isReport: Boolean = false,
) : CenterPopupView(context) {
    private var _binding: LoadingLayoutBinding? = null

    val binding: LoadingLayoutBinding get() = _binding!!

    companion object {

        fun show(context: Context, msg: String? = null,
                  isReport: Boolean = false): BasePopupView {
           return PopupBuilder(context).R(false).Y(true).M(false).L(true).r(  LoadingDialog(context, msg, isReport)).J()
        }

    }

    override fun onCreate() {
        super.onCreate()
        _binding = LoadingLayoutBinding.bind(popupImplView)
        if (msg == null) {
            binding.viewTop.isVisible = true
            binding.tvMsg.isVisible = false
        } else {
            binding.viewTop.isVisible = false
            binding.tvMsg.isVisible = true
            binding.tvMsg.text = msg
            if (isReport) {
                binding.tvMsg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.report_loading, 0, 0)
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
