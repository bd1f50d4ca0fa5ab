/*
 * Anchored popup menu with a single copy entry: getImplLayoutId supplies the popup_code_menu
 * layout, and onCreate wires that entry to the onCopy callback its creator passes in.
 */
package com.melmeren.tk.login.ui.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.login.R
import app.ui.helper.nonDoubleClick

class CodeMenuPopupView(
        context: Context,
        val onCopy:()->Unit
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_code_menu
    }

    override fun onCreate() {
        super.onCreate()
        // Taps pass through setNonDoubleClickListener, then dismiss() runs before the onCopy callback.
        findViewById<View>(R.id.copyTv).nonDoubleClick {
            dismiss()
            onCopy()
        }
    }
}
