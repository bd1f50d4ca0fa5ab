/*
 * Shows a full-width personal-information consent popup only while no agreement has been stored,
 * and gates the caller's continuation on it. The companion show reads DeviceInfoHelper's flag. If
 * the user has not agreed yet, it marks isProtocolShown and opens a popup that back press and
 * outside touches cannot close. Otherwise it runs onAgree at once. Agreeing runs the callback,
 * stores the agreement and starts SDK initialisation, while declining finishes every activity, and
 * any dismissal clears isProtocolShown.
 */
package com.melmeren.tk.login.ui.cover

import android.app.Application
import android.content.Context
import android.view.View
import app.analytics.SensorsTracker
import app.bootstrap.DeviceInfoHelper
import app.bootstrap.SdkInitializer
import app.event.EventTracker
import app.login.binding.UserProtocolDialogBinding
import app.ui.helper.ClickSpan
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import app.user.ActivityStack
import app.user.AppNavigator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.extension.setClickableSpans
import com.melmeren.tk.login.R

class UserProtocolDialog(context: Context, val onAgree: () -> Unit) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_protocol
    }

    /**
     * Returning the screen width lets the centered popup span the whole screen width.
     */
    override fun getMaxWidth(): Int {
        return context.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        SensorsTracker.trackPopup("个人信息保护指引弹出")
        val vb = UserProtocolDialogBinding.bind(popupImplView)
        setupContent(vb)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cleared on every dismissal path, agree or disagree, so the shared flag is true only
        // while this popup is open.
        isProtocolShown = false
    }

    /**
     * Two spans link the user-agreement and privacy-policy titles to their pages through
     * AppNavigator.
     */
    fun setupContent(binding: UserProtocolDialogBinding) {
        val content = context.getContextString(R.string.user_protocol_content)
        binding.contentTv.setClickableSpans(
            content,
            true,
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.user_protocol)
            ) { AppNavigator.openUserServices() },
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.privacy_protocol)
            ) { AppNavigator.openPrivacyPolicy() }
        )
        binding.cancelTv.nonDoubleClick {
            onDisagreeClick(it)
        }
        binding.confirmBtn.nonDoubleClick {
            onAgreeClick(it)
        }
    }

    private fun onDisagreeClick(v: View) {
        dismiss()
        // Declining closes all activities on the stack, so the app cannot continue without
        // consent.
        ActivityStack.instance.finishAll()
    }

    private fun onAgreeClick(v: View) {
        EventTracker.track(31)
        onAgree()
        // Once stored, later show calls skip the popup and invoke onAgree directly.
        DeviceInfoHelper.setProtocolAgreed(true)
        // The initializer takes an Application, so the context's application context is cast to
        // it.
        SdkInitializer.startInit(context.applicationContext as Application)
        dismiss()
    }

    companion object {
        /**
         * Shared by all instances, set by show and reset in onDismiss.
         */
        var isProtocolShown = false

        /**
         * Returns true when the popup was opened and onAgree waits for the agree click. Returns
         * false when agreement was already stored and onAgree has already run synchronously.
         */
        fun show(context: Context, onAgree: () -> Unit): Boolean {
            val isShowProtocol = !DeviceInfoHelper.isProtocolAgreed()
            if (isShowProtocol) {
                isProtocolShown = true
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(UserProtocolDialog(context, onAgree))
                    .show()
            } else {
                onAgree()
            }
            return isShowProtocol
        }
    }
}
