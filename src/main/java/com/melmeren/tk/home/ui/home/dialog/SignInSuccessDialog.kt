/*
 * Shows the reward after a sign-in, using a SignSuccess value. onCreate fills the title and
 * subtitle through TextViewUtil with a fixed colour and size, loads the icon, and underlines the
 * bottom link. It then starts an endless rotation on the background image, and onDismiss cancels
 * that rotation. tvNext is hidden at creation; its handler runs the real-name check.
 */
package com.melmeren.tk.home.ui.home.dialog

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import app.bootstrap.WebUrls
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.SignSuccess
import com.melmeren.tk.common.util.TextViewUtil
import com.melmeren.tk.home.R
import app.home.binding.DialogSignSuccessBinding
import app.ui.helper.numberToPx
import com.lxj.xpopup.XPopup
import app.user.AppNavigator
import app.user.PhoneVerifyHelper

class SignInSuccessDialog(context: Context, private val signSuccess: SignSuccess) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        binding = DialogSignSuccessBinding.bind(popupImplView)
        binding.tvNext.visibility = View.GONE
        binding.tvNext.setOnClickListener { onShareClick(it) }
        TextViewUtil.setStyledText(
            context,
            signSuccess.title,
            R.color.color_F7D400,
            17.numberToPx()
        ) { binding.tvTitle.text = it }
        // The subtitle view is hidden when the subtitle is an empty string, but the styled text is
        // still set on it.
        binding.tvSubTitle.isVisible = signSuccess.subTitle.isNotEmpty()
        TextViewUtil.setStyledText(
            context,
            signSuccess.subTitle,
            R.color.color_F7D400,
            14.numberToPx()
        ) { binding.tvSubTitle.text = it }
        binding.ivLogo.loadImage(signSuccess.icon)

        // The underline covers the whole bottom title, from index 0 to its length, and uses no
        // span flags.
        binding.tvBottom.text = SpannableString(signSuccess.bottomTitle).also {
            it.setSpan(UnderlineSpan(), 0, signSuccess.bottomTitle.length, 0)
        }
        binding.tvBottom.setOnClickListener { onRuleClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        startIconAnimation()
    }

    private fun onShareClick(view: View) {
        val phoneVerifyHelper = PhoneVerifyHelper.instance
        phoneVerifyHelper.ensureRealName(context)
    }

    private fun onRuleClick(view: View) {
        AppNavigator.openWebPage(WebUrls.getTaskUrl())
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancels the INFINITE animation so it does not keep running after the popup closes.
        rotateAnimation.cancel()
    }

    private val rotateAnimation by lazy {
        // Pivots at half the view's own width and height, so the image spins about its centre,
        // making one full turn every 5000 ms at a constant speed.
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
    }

    fun startIconAnimation() {
        binding.ivAniBg.startAnimation(rotateAnimation)
    }

    private lateinit var binding: DialogSignSuccessBinding

    override fun getImplLayoutId() = R.layout.dialog_sign_success

    companion object {
        /**
         * Uses the same non-dismissable setup as SignDialog but takes no dismiss callback.
         */
        fun show(context: Context, signSuccess: SignSuccess) {
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(SignInSuccessDialog(context, signSuccess))
                .show()
        }
    }
}
