package com.melmeren.tk.feed.dialog

import android.content.Context
import android.view.View
import animation.PopupAnimation
import feed.binding.ActionBubbleDialogBinding
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.common.base.NavigationBarUtil
import com.melmeren.tk.feed.R
import session.AppSession
import ui.Popups.PopupBuilder

/**
 * 操作气泡弹窗
 */
class ActionBubbleDialog(
    context: Context,
    val uid: String,
    val action: (Int) -> Unit
) : AttachPopupView(context) {

    private var binding: ActionBubbleDialogBinding? = null

    companion object Factory {

        fun show(
            context: Context,
            view: View,
            uid: String,
            action: (Int) -> Unit
        ) {
            // A new dialog is built on every call, and isDestroyOnDismiss(true) discards it after
            // dismissal, so it holds no state between uses.
            val dialog = ActionBubbleDialog(context, uid, action)
            val builder = PopupBuilder(context)
                .atView(view)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .isDarkTheme(true)
                .dismissOnTouchOutside(true)
                // 导航栏颜色设置
                .navigationBarColor(NavigationBarUtil.getNavigationBarColor())
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasBlurBg(false)
                .asCustom(dialog)

            builder.show()
        }
    }

    override fun D() {
        super.D()
        binding = ActionBubbleDialogBinding.bind(popupImplView)

        binding?.run {
            // 是否为自己作品
            val isMy = uid == AppSession.getInstance().getUid()

            if (isMy) {
                tvReport.text = "删除"
            } else {
                tvReport.text = "举报"
            }
            // tvCopy always sends action code 0, whether or not the work belongs to the current
            // user.
            tvCopy.setOnClickListener { onDeleteClick(it) }
            tvReport.setOnClickListener { onReportClick(isMy, it) }
        }
    }

    private fun onDeleteClick(view: View) {
        action.invoke(0)
        o()
    }

    /**
     * Codes: 1 for the user's own work (labelled 删除), 2 for anyone else's (labelled 举报). The code
     * is sent before o() is called.
     */
    private fun onReportClick(myPhoto: Boolean, view: View) {
        if (myPhoto) {
            action.invoke(1)
        } else {
            action.invoke(2)
        }
        o()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_action_bubble
    }

    override fun S(): Boolean {
        return true
    }

}
