/*
 * Shows a centered first-recharge popup that offers a top-up page and, in some cases, a task web
 * page. showTopup builds it through XPopup and turns off closing by back press. onCreate binds the
 * layout, then decides from AppSession and ActivityStack state whether the task entry and the
 * first-top-up banner appear, then wires the clicks. Each click handler dismisses the dialog
 * before it navigates, and the top-up route carries the fromPage the dialog was built with.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import app.bootstrap.WebUrls
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import app.binding.DialogTopupBinding
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import app.user.ActivityStack
import app.user.AppNavigator
import app.user.AppSession
import app.util.ScreenUtils

/**
 * 首充弹窗
 */
class TopupDialog(
    context: Context,
    var fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
) : CenterPopupView(context) {

    companion object {

        fun showTopup(
            context: Context,
            fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
        ) {
            // Only back-press dismissal is turned off here, so the builder's other dismissal
            // settings are left as they are.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .asCustom(TopupDialog(context, fromPage))
                .show()
        }


        /**
         * The view argument is unused. The dialog closes first, then the task URL opens in the web
         * page.
         */
        private fun onTaskClick(dialog: TopupDialog, view: View) {
            dialog.dismiss()
            AppNavigator.openWebPage(WebUrls.getTaskUrl())
        }

        private fun onTopupClick(dialog: TopupDialog, view: View) {
            dialog.dismiss()
            // fromPage is passed through unchanged, so the top-up page gets whatever showTopup
            // received, and UNKNOWN_GO's frontPage when it was omitted.
            AppNavigator.openTopUpPage(dialog.fromPage)
        }

        private fun onCloseClick(dialog: TopupDialog, view: View) {
            dialog.dismiss()
        }
    }

    private fun initListeners(dialog: TopupDialog, binding: DialogTopupBinding) {
        binding.taskTv.nonDoubleClick { view ->
            onTaskClick(dialog, view)
        }

        val screenWidth = ScreenUtils.getScreenWidth(context)
        // The root is sized to 72% of the screen width, e.g. 1080 px gives 777.6, which toInt
        // truncates to 777.
        binding.root.layoutParams.width = (screenWidth * .72F).toInt()

        binding.confirmTv.nonDoubleClick { view ->
            onTopupClick(dialog, view)
        }

        binding.cancelIv.nonDoubleClick { view ->
            onCloseClick(dialog, view)
        }


    }

    override fun onCreate() {
        super.onCreate()

        val binding = DialogTopupBinding.bind(popupImplView)
        val appSession = AppSession
        // Both groups must hold to hide the task entry. For example, teenMode on with the task
        // neither disabled nor hidden keeps it visible.
        if ((appSession.instance.teenMode
                    || appSession.instance.isPushEnabled) &&
            (ActivityStack.instance
                .isTaskDisabled() || ActivityStack.instance.isTaskHidden())
        ) {
            binding.taskTv.visibility = View.GONE
        }

        // Only non-male users get this replacement label; the others keep the layout's text.
        if (!appSession.instance.isMale) {
            binding.taskTv.text = "免费赚金币"
        }

        // A null userInfo or a null or false flag both fall to GONE.
        binding.firstTopupIv.visibility =
            if (appSession.instance.userInfo?.isFirstTopup == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The banner is loaded even when the view was just set to GONE.
        binding.firstTopupIv.loadImage(appSession.instance.userInfo?.firstRechargeBanner)

        initListeners(this, binding)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topup
    }

    /**
     * This reports the full screen width, while initListeners narrows the root layout to 72% of
     * it.
     */
    override fun getPopupWidth(): Int {
        return context.getScreenWidth()
    }
}
