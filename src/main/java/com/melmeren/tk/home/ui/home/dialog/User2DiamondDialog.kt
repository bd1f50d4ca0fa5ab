/*
 * Renders a SocketDataBean as a centered popup. The companion show wraps a new instance in a
 * default XPopup builder, and onCreate binds the bean's msg as the title and its content as the
 * body once the layout is inflated.
 */
package com.melmeren.tk.home.ui.home.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.net.entity.SocketDataBean
import com.melmeren.tk.home.R
import app.home.binding.DialogUser2DiamondBinding
import app.ui.helper.nonDoubleClick

/**
 * Notice pushed by the socket (code 1004): shows the pushed title and text; close or go-on dismisses it.
 */
internal class User2DiamondDialog(context: Context, val data: SocketDataBean) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUser2DiamondBinding.bind(popupImplView)
        binding.tvTitle.text = data.msg
        binding.tvContent.text = data.content
        // Neither button does more than dismiss; the pushed data is only displayed, never acted
        // on.
        binding.ivClose.nonDoubleClick { dismiss() }
        binding.tvGoOn.nonDoubleClick { dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user2_diamond

    companion object {
        fun show(context: Context, data: SocketDataBean) {
            XPopup.Builder(context)
                .asCustom(User2DiamondDialog(context, data))
                .show()
        }
    }
}
