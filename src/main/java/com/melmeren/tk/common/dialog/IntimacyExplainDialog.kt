/*
 * Shows a centered popup built from the dialog_intimacy_explain layout and holding no data of its
 * own. Outside taps are turned off in show, so the close icon wired in onCreate through
 * nonDoubleClick is the popup's own way to close it.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import app.binding.DialogIntimacyExplainBinding
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup

class IntimacyExplainDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogIntimacyExplainBinding? = null

    companion object {
        /**
         * 显示亲密度说明弹窗
         * @param context 上下文
         */
        fun show(context: Context) {
            val dialog = IntimacyExplainDialog(context)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogIntimacyExplainBinding.bind(popupImplView)
        // binding is assigned on the line above, so the safe calls always reach ivClose here.
        binding?.ivClose?.nonDoubleClick {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_intimacy_explain
}
