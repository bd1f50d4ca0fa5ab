/*
 * Screen for entering a phone number and requesting an SMS code, where the SITE_KEY extra picks
 * both the titles and which view-model request is sent. Tapping the button sends the request. A
 * successful result opens the code-entry route with the site key and the response's countdown, and
 * a view-level error is shown under the field. A BIND_PHONE_SUCCESS event on the bus closes the
 * screen.
 */
package com.melmeren.tk.login.ui.verify

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.login.binding.PhoneVerifyBinding
import app.ui.helper.getContextString
import app.util.KeyboardUtil
import app.util.NonDoubleClickListener
import com.melmeren.tk.common.extension.setClickListeners
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.login.R
import router.RouteNavigator
import phoneverify.PhoneVerifyViewModel

@Route(path = "/login/phoneVerify")
class PhoneVerifyActivity:BaseActivity<PhoneVerifyBinding>(){
    /**
     * Defaults to 0 when the extra is absent; 0 matches no branch in updateTitles or the click
     * handler, so the titles are left unchanged and the button sends nothing.
     */
    val siteKey:Int by lazy { intent.getIntExtra("SITE_KEY",0) }
    override fun initView() {
        updateTitles()

    }

    override fun initListener() {
        clickListener.setClickListeners(binding.rootLl,binding.titleLeftIv,binding.loginButton)
        viewModel.codeResult.observeState(this){
            onSuccess { bean ->
                AppToast.show("短信验证码已发送")
                // The number is read from the field again when the result arrives, not taken from
                // the request that was sent.
                val phone = binding.phoneEdit.text.toString()
                RouteNavigator.navigate("/login/phoneCode",phone){
                    it.withInt("SITE_KEY", siteKey)
                    it.withInt("COUNT_DOWN_KEY",bean.countDown)
                    it
                }
            }
            onError { code, msg ->
                if (code==HttpError.VIEW_ERROR.code) {
                    binding.errorTv.visibility = View.VISIBLE
                    binding.errorTv.text = msg
                }
            }
        }
        binding.phoneEdit.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                  // Only the length is checked: exactly 11 characters enables the button, so 10 or
                  // 12 disable it, and non-digits are not rejected.
                  binding.loginButton.isEnabled = editable!=null && editable.length==11
                // Clearing the field hides a previous error, while other edits leave it showing.
                if (editable!=null && editable.isEmpty()){
                    binding.errorTv.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Any posted value, true or false, finishes this screen.
        LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").observe(this){
            finish()
        }
    }

    override fun initData() {

    }

    val viewModel by viewModels<PhoneVerifyViewModel>()

    fun updateTitles() {
        // 2: forgotten password, 3, 11 and 14: binding a phone number
        when (siteKey){
            2->{
                binding.titleTv.text = getContextString(R.string.login_title_forget_password)
                binding.subtitleTv.text = getContextString(R.string.login_subtitle_forget_password)
            }
            3, 11, 14 -> {
                binding.titleTv.text = getContextString(R.string.bind_phone_title)
                binding.subtitleTv.text = getContextString(R.string.bind_phone_subtitle)
            }
        }

    }

    val clickListener = object : NonDoubleClickListener() {
        override fun onSingleClick(view: View?) {
            val phone = binding.phoneEdit.text.toString()
            when (view?.id) {
                R.id.rootLl-> KeyboardUtil.hideKeyboard(view)
                R.id.titleLeftIv-> finish()
                R.id.loginButton->{
                    // Key 2 calls sendPhoneCodeByLogin with type 5, and keys 3, 11 and 14 call
                    // sendPhoneCode with 2; for example, key 11 sends sendPhoneCode(phone, 2), and
                    // any other key does nothing.
                    when (siteKey) {
                        2->{
                            viewModel.sendPhoneCodeByLogin(phone = phone,type = 5)
                        }
                        3,11,14->{
                            viewModel.sendPhoneCode(phone,2)
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(): PhoneVerifyBinding {
        return PhoneVerifyBinding.inflate(layoutInflater)
    }
}
