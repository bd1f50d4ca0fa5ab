/*
 * Shows a small popup anchored to a chosen view that offers two actions on a piece of work owned
 * by uid, and reports the choice to the caller as an integer code through action. Factory.show
 * builds it with XPopup: anchored to the view, dark, with a dimmed background and no animation,
 * dismissed on an outside touch and destroyed on dismiss. onCreate binds the layout, compares uid
 * with the signed-in user id to label the second button, and wires both buttons; each tap sends
 * its code first and then dismisses.
 */
package com.melmeren.tk.feed.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.enums.PopupAnimation
import feed.binding.ActionBubbleDialogBinding
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.common.base.getNavigationBarColor
import com.melmeren.tk.feed.R
import app.user.AppSession
import com.lxj.xpopup.XPopup

/**
 * 操作气泡弹窗
 */
class ActionBubbleDialog(
    context: Context,
    val uid: String,
    val action: (Int) -> Unit
) : AttachPopupView(context) {

    /**
     * Null until onCreate binds it, so the binding?.run block is skipped if binding fails to be
     * set.
     */
    private var binding: ActionBubbleDialogBinding? = null

    companion object Factory {

        fun show(
            context: Context,
            view: View,
            uid: String,
            action: (Int) -> Unit
        ) {
            // Each call builds a new dialog instance; none is kept or reused.
            val dialog = ActionBubbleDialog(context, uid, action)
            val builder = XPopup.Builder(context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .isDarkTheme(true)
                .dismissOnTouchOutside(true)
                // 导航栏颜色设置
                .navigationBarColor(getNavigationBarColor())
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasBlurBg(false)
                .asCustom(dialog)

            builder.show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the views of the layout named by getImplLayoutId.
        binding = ActionBubbleDialogBinding.bind(popupImplView)

        binding?.run {
            // 是否为自己作品
            val isMy = uid == AppSession.instance.userId

            // isMy is captured once here and passed to onReportClick, so the label shown and the
            // code sent always come from the same check.
            if (isMy) {
                tvReport.text = "删除"
            } else {
                tvReport.text = "举报"
            }
            // A tvCopy tap sends code 0, whoever owns the work.
            tvCopy.setOnClickListener { onDeleteClick(it) }
            tvReport.setOnClickListener { onReportClick(isMy, it) }
        }
    }

    private fun onDeleteClick(view: View) {
        // The code goes out before dismiss, in the same order onReportClick uses.
        action.invoke(0)
        dismiss()
    }

    /**
     * Codes: 1 for the user's own work (labelled 删除), 2 for anyone else's (labelled 举报). The code
     * is sent before dismiss() is called.
     */
    private fun onReportClick(myPhoto: Boolean, view: View) {
        if (myPhoto) {
            action.invoke(1)
        } else {
            action.invoke(2)
        }
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_action_bubble
    }

    /**
     * Places the bubble above the anchor view.
     */
    override fun isShowUpToTarget(): Boolean {
        return true
    }

}
