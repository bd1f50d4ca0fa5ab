/*
 * Guides the user through binding a WeChat or Alipay account for withdrawals, with the account
 * type read from the fragment arguments. The bind button checks that the app is installed, then
 * starts the WeChat login or Alipay bind through BindAccountViewModel. WeChat's result comes back
 * over LiveEventBus and is handed to the same view model. When its detail state succeeds, a toast
 * is shown and the user goes back to the teller page. The loaded real name fills a tip text with a
 * red highlight and a tappable customer-service link.
 */
package com.melmeren.tk.wallet.ui.teller.fragment

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.user.AppNavigator
import router.RouteNavigator
import viewmodel.TellerBindViewModel
import app.mine.binding.FragmentTellerBindThirdTipBinding
import app.ui.helper.nonDoubleClick
import app.account.bind.BindAccountViewModel

/**
 * 绑定三方账号引导
 */
class TellerBindThirdFragment : BaseFragment<FragmentTellerBindThirdTipBinding>() {

    private val bindAccountViewModel by viewModels<BindAccountViewModel>()
    private val feedLoveViewModel by viewModels<TellerBindViewModel>()

    // 1: WeChat, 2: Alipay
    private var tellerType = 1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTellerBindThirdTipBinding {
        return FragmentTellerBindThirdTipBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        // The WeChat SDK response is posted on this bus key, not returned to the fragment, so it
        // must be forwarded here for the bind to complete.
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").observe(this) {
            bindAccountViewModel.onWxAuthResult(it)
        }

        bindAccountViewModel.detail.observeState(this) {
            onSuccess {
                // Any type other than 1 is labelled as Alipay here, including the 0 default.
                val title = if (tellerType == 1) R.string.teller_type_wechat else R.string.teller_type_alipay
                AppToast.show(getString(R.string.bind_success, getString(title)))
                // CLEAR_TOP brings back an existing teller page instead of stacking a new one on
                // top of this fragment.
                RouteNavigator.navigate("/wallet/teller") { postCard -> postCard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            }
        }

        feedLoveViewModel.trueNameState.observeState(this) {
            // The leading space separates the name from the template text it is inserted after;
            // name and ID number are separated by one space.
            onSuccess { trueName ->
                setRealName(" ${trueName.trueName} ${trueName.idNumber}")
            }
        }
    }

    override fun initData() {
        feedLoveViewModel.loadTrueName()
    }

    override fun initView() {
        arguments?.run {
            // A missing key gives 0, which the button treats as Alipay and setRealName treats as
            // neither type. If arguments is null, no click listener is attached and tellerType
            // stays 1.
            tellerType = getInt("teller_bind_type", 0)
            binding.btnTellerBind.nonDoubleClick {
                activity?.run {
                    if (tellerType == 1) {
                        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            bindAccountViewModel.loginWithWeChat(this)
                        } else {
                            AppToast.show(getString(R.string.wechat_install_tips))
                        }
                    } else {
                        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.ALIPAY)) {
                            bindAccountViewModel.alipayBind(this)
                        } else {
                            AppToast.show(getString(R.string.alipay_install_tips))
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads tellerType, so the type must already be taken from the arguments for the right title
     * and icon to appear.
     */
    private fun setRealName(realName: String) {
        var title = ""
        when (tellerType) {
            1 -> {
                title = getString(R.string.teller_type_wechat)
                binding.ivTellerType.setImageResource(R.mipmap.teller_wechat_pay)
            }
            2 -> {
                title = getString(R.string.teller_type_alipay)
                binding.ivTellerType.setImageResource(R.mipmap.teller_alipy)
            }
            else -> {}
        }
        binding.tvTellerTitle.text = getString(R.string.teller_bind_tip_title, title)

        // The title appears twice in the template, which shifts every later character offset by
        // its length.
        val content = getString(R.string.teller_bind_tip_content, title, realName, title)

        binding.tvTellerContent.apply {
            text = SpannableString(content).apply {
                // The red range moves with the title length. For a 6-character title it covers
                // offsets 11 to 29.
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    5 + title.length,
                    23 + title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The last four characters open the customer service page
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AppNavigator.openCustomerService("提现页面")
                        }

                        // Keeps the link colour but removes the default underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = ContextCompat.getColor(requireContext(), R.color.color_007AFF)
                        }
                    },
                    content.length - 4,
                    content.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
