/*
 * Shows a centered privacy-terms popup with three linked agreement titles plus agree and reject
 * controls. The companion show builds it with a black, light-style navigation bar and passes
 * onConfrim as the agree callback. onCreate binds the layout, tags both buttons for analytics,
 * wires their clicks, links the titles, and narrows the content to 72% of the screen width. Only
 * agreeing invokes the callback, while rejecting just closes the popup.
 */
package com.melmeren.tk.login.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import app.analytics.SensorsTracker
import app.analytics.setViewTrackProps
import app.login.binding.LoginProtocolDialogBinding
import app.ui.helper.ClickSpan
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.ui.helper.nonDoubleClick
import app.user.AppNavigator
import app.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.extension.setClickableSpans
import com.melmeren.tk.login.R

class LoginProtocolDialog(context: Context, val onAgree: () -> Unit) :
    CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            onConfrim: () -> Unit
        ) {
            XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .isLightNavigationBar(true)
                .asCustom(LoginProtocolDialog(context) { onConfrim() })
                .show()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_protocol
    }

    override fun onCreate() {
        super.onCreate()
        SensorsTracker.trackPopup("隐私条款弹窗弹出")

        val vb = LoginProtocolDialogBinding.bind(popupImplView)
        with(vb.cancelIv) {
            setViewTrackProps("拒绝隐私条款")
            // Tints the cancel icon grey via a color filter rather than a separate drawable.
            setColorFilter(context.getColor(R.color.color_999999))
            nonDoubleClick {
                onRejectClick(it)
            }
        }

        with(vb.agreeTv) {
            setViewTrackProps("同意隐私条款")
            nonDoubleClick {
                onAgreeClick(it)
            }
        }

        val content = context.getContextString(R.string.login_protocol_subtitle1)
        // The third span, absent from the first-launch dialog, opens the SDK information page.
        vb.contentTv.setClickableSpans(
            content,
            false,
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.user_protocol)
            ) { AppNavigator.openUserServices() },
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.privacy_protocol)
            ) { AppNavigator.openPrivacyPolicy() },
            ClickSpan(
                context.getContextColor(R.color.color_222222),
                context.getContextString(R.string.sdk_protocol)
            ) { AppNavigator.openSdkContent() },
        )

        // Width is 72% of the screen, truncated, so for example a 1080 px screen gives 1080 × 0.72
        // = 777.6, stored as 777 px.
        vb.contentRoot.layoutParams.width = (ScreenUtils.getScreenWidth(context) * 0.72f).toInt()
    }

    private fun onRejectClick(v: View) {
        // Rejecting only closes the popup, and the caller's callback never runs, so its flow stops
        // here.
        dismiss()
    }

    private fun onAgreeClick(v: View) {
        // The callback runs before dismissal, while the popup is still attached.
        onAgree()
        dismiss()
    }
}
