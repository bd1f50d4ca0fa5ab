/*
 * A centered popup that shows a recharge reward amount and closes when its root layout is tapped.
 * show() builds it with back press allowed to dismiss and destroy-on-dismiss set, and returns the
 * BasePopupView so the caller holds a handle to the shown popup.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.lxj.xpopup.XPopup

class RechargeRewardDialog(
    context: Context,
    val award: Long? = 0
) :
    CenterPopupView(context) {

    companion object {
        /**
         * Because isDestroyOnDismiss(true) is set, the returned popup is meant for a single
         * showing rather than being shown again.
         */
        fun show(context: Context, award: Long? = 0): BasePopupView {
            val dialog = XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .asCustom(RechargeRewardDialog(context, award))
                .show()
            return dialog
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A tap anywhere on clRoot calls dismiss().
        findViewById<View>(R.id.clRoot).setOnClickListener {
            this.onRootClick(it)
        }
        // The template inserts award as-is: the default gives 0, while an explicit null prints the
        // text null.
        findViewById<AppCompatTextView>(R.id.tvText).setText("充值奖励${award}钻石")
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recharge_reward
    }
}
