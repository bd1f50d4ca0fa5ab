/*
 * Shows a notice that a connection limit has been reached, with a title and text from
 * LoveConnectLimitBean. The buttons that appear depend on the bean's type. Each button first
 * dismisses the popup and then opens a page through AppRouter or RouteNavigator. The companion's
 * show() checks several screens and session flags, and it only shows the popup when none of them
 * apply.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import app.binding.DialogLoveLimitBinding
import app.ui.helper.nonDoubleClick
import app.user.ActivityStack
import app.user.AppRouter
import app.user.AppSession
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.LoveConnectLimitBean
import router.RouteNavigator
import com.lxj.xpopup.XPopup

class DialogLoveConnectLimit(context: Context, val info: LoveConnectLimitBean) :
    CenterPopupView(context) {

    /**
     * The binding stays null until onCreate binds the layout, which is why it is used through
     * binding?.run.
     */
    private var binding: DialogLoveLimitBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_love_limit
    }

    /**
     * The navigation is handed to dismissWith as a lambda rather than run here.
     */
    private fun onGoChatClick(it: View?) {
        // dismissWith runs the lambda once the dismissal finishes, so the home page opens only
        // after the popup has closed.
        dismissWith { navigateToChat() }
    }

    private fun navigateToChat() {
        AppRouter.openHomePage()
    }

    private fun onSetWordClick(it: View?) {
        dismissWith { navigateToCommonWords() }
    }

    private fun navigateToCommonWords() {
        RouteNavigator.navigate("/add/commonWords")
    }

    private fun onEditClick(it: View?) {
        dismissWith { navigateToEditUser() }
    }

    private fun navigateToEditUser() {
        RouteNavigator.navigate("/user/edit")
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogLoveLimitBinding.bind(popupImplView)
        binding?.run {
            titleText.text = info.title
            contentText.text = info.content
            // Type 1 shows only the go-chat button. Any other type, for example 2, hides it and
            // shows the common-words and edit buttons.
            goChatText.visibility = if (info.type == 1) View.VISIBLE else View.GONE
            setWordText.visibility = if (info.type != 1) View.VISIBLE else View.GONE
            editText.visibility = if (info.type != 1) View.VISIBLE else View.GONE

            goChatText.nonDoubleClick {
                onGoChatClick(it)
            }
            setWordText.nonDoubleClick {
                onSetWordClick(it)
            }
            editText.nonDoubleClick {
                onEditClick(it)
            }
        }
    }

    companion object {
        fun show(info: LoveConnectLimitBean) {
            // apply is inline, so each return here leaves show() itself, not just this block, and
            // no popup is shown on these screens.
            ActivityStack.instance.currentActivity()?.apply {
                if (javaClass.simpleName == "P2PMessageActivity") {
                    return
                }
                if (javaClass.simpleName == "TopupNewActivity") {
                    return
                }
                if (javaClass.simpleName == "CertificationActivity") {
                    return
                }
                if (javaClass.simpleName == "AuthorizationAgreeActivity") {
                    return
                }
                if (javaClass.simpleName == "AuthorizationResultActivity") {
                    return
                }
                if (javaClass.simpleName == "LifePostActivity") {
                    return
                }
                if (javaClass.simpleName == "SettingsFaceunityActivity") {
                    return
                }
            }
            // These two checks skip the popup whenever ActivityStack finds an activity of that
            // name, even one that is not currently on top.
            if (ActivityStack.instance.findActivity("EditUserActivity") != null) {
                return
            }
            if (ActivityStack.instance.findActivity("PictureSelectorActivity") != null) {
                return
            }
            // The restricted state or a visible call also suppresses the popup.
            if (AppSession.instance.isRestricted) {
                return
            }
            if (AppSession.instance.isCallVisible) {
                return
            }
            // The current activity is read again here. If there is none, nothing is shown, and the
            // activity is used as both the builder and popup context.
            ActivityStack.instance.currentActivity()?.also {
                XPopup.Builder(it)
                    .asCustom(DialogLoveConnectLimit(it, info))
                    .show()

            }
        }


    }
}
