/*
 * Shows a centered popup with a single delete action. onCreate makes this class the click listener
 * of tvDelete, and onClick runs onDeleteItem before dismissing.
 */
package com.melmeren.tk.home.ui.home.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.home.R

internal class RecentContactDialog(
    context: Context,
    val onDeleteItem: () -> Unit = {}
) : CenterPopupView(context), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvDelete).setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_recent_contact

    override fun onClick(v: View?) {
        // Clicks from any other id, or with a null view, are ignored.
        when (v?.id) {
            R.id.tvDelete -> {
                onDeleteItem.invoke()
                dismiss()
            }

            else -> {}
        }
    }
}
