/*
 * Shows a centered XPopup built from dialog_hometown whose two buttons either just close it or
 * close it and route to the profile editor; show is the only entry point and needs nothing beyond
 * a Context.
 */
package com.melmeren.tk.home.ui.commend

import android.content.Context
import app.home.binding.HometownDialogBinding
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.home.R
import router.RouteNavigator

/**
 * Asks a user without a hometown to set one: settings opens the profile editor, cancel closes.
 */
class HometownDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = HometownDialogBinding.bind(popupImplView)
        binding.cancelTv.nonDoubleClick { dismiss() }
        // The popup is dismissed before the route fires, so it is gone whether or not the
        // navigation opens a new screen.
        binding.settingsTv.nonDoubleClick {
            dismiss()
            RouteNavigator.navigate("/user/edit")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_hometown

    companion object {
        fun show(context: Context) {
            XPopup.Builder(context)
                .asCustom(HometownDialog(context))
                .show()
        }
    }
}
