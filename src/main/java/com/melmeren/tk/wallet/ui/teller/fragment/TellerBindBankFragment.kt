/*
 * Runs the bank-card binding screen, which collects a phone number, a card number and a name and
 * submits them through TellerBindViewModel. On start it loads the user's real name and shows it in
 * a title tip whose last characters link to customer service. The OK button is enabled only while
 * all three inputs are non-empty. A tap on OK needs the agreement box checked, then shows a
 * loading popup and calls bindBank. On success it opens the phone-code route; on a view error it
 * shows the message under the field named by showPosition.
 */
package com.melmeren.tk.wallet.ui.teller.fragment

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.mine.binding.FragmentTellerBindBankBinding
import app.ui.helper.nonDoubleClick
import app.user.AppNavigator
import app.bootstrap.WebUrls
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.dialog.LoadingDialog
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import router.RouteNavigator
import viewmodel.TellerBindViewModel
import android.text.InputType

/**
 * 绑定银行卡
 */
class TellerBindBankFragment : BaseFragment<FragmentTellerBindBankBinding>() {

    /**
     * Set in onBindClick and dismissed by both result branches of bankcardState; stays null until
     * the first accepted tap, or if no activity is attached then.
     */
    private var loadingPopup: BasePopupView? = null

    /**
     * Scoped to this fragment, so it lives only as long as this screen.
     */
    private val viewModel by viewModels<TellerBindViewModel>()


    /**
     * The result arrives through the trueNameState observer registered in initListener.
     */
    override fun initData() {
        viewModel.loadTrueName()
    }

    override fun initListener() {
        // On success: dismiss the popup, toast, and navigate with the typed phone text as the
        // route argument plus the server's countDown and a fixed SITE_KEY.
        viewModel.bankcardState().observeState(this) {
            onSuccess { bankResp ->
                if (loadingPopup != null) loadingPopup!!.dismiss()
                AppToast.show(getString(R.string.send_code_success))
                RouteNavigator.navigate("/login/phoneCode", binding.etPhoneNumber.text.toString()) {
                    it.withInt("SITE_KEY", 13)
                    it.withInt("COUNT_DOWN_KEY", bankResp.countDown!!)
                    it
                }
            }
            // Only the VIEW_ERROR code maps to a field tip; any other failure only dismisses the
            // popup.
            onFailed { apiResp ->
                if (apiResp.code == HttpError.VIEW_ERROR.code) {
                    val msg = apiResp.msg
                    val showPosition = apiResp.data?.showPosition

                    // Exactly one tip is shown and the other two are hidden; e.g. showPosition
                    // "mobile" fills and shows tvPhoneTip. A null or unmatched position leaves all
                    // tips unchanged.
                    when (showPosition) {
                        "cardNo" -> {
                            binding.tvBankTip.text = msg
                            binding.tvBankTip.visibility = View.VISIBLE
                            binding.tvPhoneTip.visibility = View.GONE
                            binding.tvNameTip.visibility = View.GONE
                        }
                        "mobile" -> {
                            binding.tvPhoneTip.text = msg
                            binding.tvBankTip.visibility = View.GONE
                            binding.tvPhoneTip.visibility = View.VISIBLE
                            binding.tvNameTip.visibility = View.GONE
                        }
                        "trueName" -> {
                            binding.tvNameTip.text = msg
                            binding.tvBankTip.visibility = View.GONE
                            binding.tvPhoneTip.visibility = View.GONE
                            binding.tvNameTip.visibility = View.VISIBLE
                        }
                    }
                }
                if (loadingPopup != null) loadingPopup!!.dismiss()

            }
        }

        // Formats the tip argument as a leading space, the real name, a space and the ID number.
        viewModel.trueNameState.observeState(this) {
            onSuccess {
                showBankTip(" " + it.trueName + " " + it.idNumber)
            }
        }

    }

    override fun initView() {
        // A numeric keyboard for phone and card number.
        binding.etPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.etBankCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER)

        // nonDoubleClick wraps the handler, so one bindBank request goes out per accepted tap.
        binding.btnOk.nonDoubleClick { view -> onBindClick(view) }
        binding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked -> onAgreementCheckedChanged(buttonView, isChecked) }

        binding.tvAgreement.nonDoubleClick { onServiceClick(it) }

        // Each watcher hides only its own field's tip, so a server message clears once that field
        // is edited, then rechecks whether OK may be enabled.
        binding.etBankCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvBankTip.visibility = View.GONE
                updateSubmitEnabled()
            }
        })
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvPhoneTip.visibility = View.GONE
                updateSubmitEnabled()
            }
        })
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvNameTip.visibility = View.GONE
                updateSubmitEnabled()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTellerBindBankBinding {
        return FragmentTellerBindBankBinding.inflate(inflater, container, false)
    }


    /**
     * 绑定银行卡
     */
    private fun onBindClick(view: View) {
        // Without the agreement checked, the checkbox label switches to an HTML prompt and no
        // request is sent; onAgreementCheckedChanged restores the plain label once checked.
        if (!binding.cbAgreement.isChecked) {
            binding.cbAgreement.text = Html.fromHtml(getString(R.string.teller_i_know_agreement_2))
            return
        }

        // A new loading popup is created only when none exists or show() returns null, so repeated
        // taps reuse the same one.
        if (loadingPopup == null || loadingPopup!!.show() == null) {
            activity?.let { loadingPopup = LoadingDialog.show(it, getString(R.string.info_is_check)) }
        }
        // The card number comes from getCardNumber() on the card field rather than its raw text,
        // the same value updateSubmitEnabled checks.
        viewModel.bindBank(binding.etPhoneNumber.text.toString(), binding.etBankCardNumber.getCardNumber(), binding.etName.text.toString())
    }


    /**
     * 阅读协议提示
     */
    private fun onAgreementCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking leaves the label as it is; only checking resets it.
        if (isChecked) {
            binding.cbAgreement.text = getString(R.string.teller_i_know_agreement_1)
        }
    }

    /**
     * 打开用户协议
     */
    private fun onServiceClick(v: View) {
        AppNavigator.openWebPage(WebUrls.getSharingEconomyUrl())
    }

    private fun updateSubmitEnabled() {
        // All three must be non-empty: with card and phone filled but an empty name, OK stays
        // disabled.
        val hasBankCardNumber = binding.etBankCardNumber.getCardNumber().isNotEmpty()
        val hasPhone = binding.etPhoneNumber.text.isNotEmpty()
        val hasName = binding.etName.text.isNotEmpty()
        val enabled = hasBankCardNumber && hasPhone && hasName
        binding.btnOk.setEnabled(enabled)
    }


    private fun showBankTip(realName: String) {
        // The format string gets the card-account label, the name-and-ID text, and the label
        // again.
        val contentText = getString(R.string.teller_bind_tip_content, "银行卡账号", realName, "银行卡账号")
        val sp = SpannableString(contentText)
        // Red covers the fixed range of characters 10 to 27 of the formatted text.
        sp.setSpan(ForegroundColorSpan(Color.RED), 10, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The last four characters open customer service
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppNavigator.openCustomerService("绑定银行卡")
            }

            // The link keeps the span's default drawing but drops the underline and uses
            // color_007AFF.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.color_007AFF))
            }
        }, contentText.length - 4, contentText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvBindBankTitle.setText(sp)
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        binding.tvBindBankTitle.setMovementMethod(LinkMovementMethod.getInstance())

    }

}
