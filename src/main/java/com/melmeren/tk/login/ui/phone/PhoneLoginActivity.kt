/*
 * Runs a phone-number login screen with three routes to a LoginResponse: verification code through
 * PhoneLoginViewModel, a session authorization started by AliLoginViewModel, and a QQ result
 * forwarded to ThirdLoginViewModel. The code route reports through observeState callbacks. The
 * other two report through observers registered with observeForever in initListener and removed in
 * onDestroy. Each success path stores 3 under LOGIN_MODE_KEY and, when data is present, passes the
 * response to LoginManager.handleLoginResponse. The phone cached under loginPhoneKey after a code
 * login decides which field gets keyboard focus in initData and onRestart.
 */
package com.melmeren.tk.login.ui.phone

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.QQResp
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.login.ui.dialog.LoginProtocolDialog
import app.login.binding.PhoneLoginBinding
import app.user.LoginManager
import app.util.JsonHelper2
import app.util.KeyboardUtil
import app.util.SpUtils
import app.util.StatusBarUtil
import app.ui.helper.nonDoubleClick
import app.analytics.SensorsTracker
import login.AliLoginViewModel
import login.PhoneLoginViewModel
import login.ThirdLoginViewModel
import app.event.EventTracker
import log.Logger
import logging.AppLogger
import logging.LogCategory

@Route(path = "/login/phoneLogin")
class PhoneLoginActivity : BaseActivity<PhoneLoginBinding>() {
    override fun createBinding(): PhoneLoginBinding = PhoneLoginBinding.inflate(layoutInflater)

    private val phoneViewModel: PhoneLoginViewModel by viewModels()
    private val thirdPartyViewModel: ThirdLoginViewModel by viewModels()
    private val sessionViewModel: AliLoginViewModel by viewModels()
    /**
     * Read once, on first access of value; defaults to false when the intent has no INFO_KEY
     * extra.
     */
    private val infoKeyFlag = lazy { intent.getBooleanExtra("INFO_KEY", false) }

    override fun initView() {
        // A caller that passes INFO_KEY true pre-ticks the agreement box, so the login click goes
        // straight to loginByPhone without showing LoginProtocolDialog.
        binding.agreeCheckBox.isChecked = infoKeyFlag.value
        binding.loginAnimation.apply {
            setFailureListener { e -> Logger.error("LottieAnimationView", e.message) }
            setAnimationFromUrl("https://static.example/beauty/login_head.json")
        }
    }

    override fun initData() {
        EventTracker.track(9)
        val cachePhone = SpUtils.getString(phoneViewModel.loginPhoneKey, "")
        binding.phoneEdit.setText(cachePhone)
        AppLogger.log(LogCategory.login, "PhoneLogin-->cachePhone:$cachePhone")
        // startAuth runs 300 ms after posting. Its callback gets a Boolean, and only on false does
        // the screen open the keyboard itself: on codeEdit when a phone was cached, otherwise on
        // phoneEdit.
        binding.root.postDelayed({
            sessionViewModel.startAuth(this, binding) {
                if (!it) {
                    if (!cachePhone.isNullOrBlank()) {
                        KeyboardUtil.showKeyboard(binding.codeEdit)
                    } else {
                        KeyboardUtil.showKeyboard(binding.phoneEdit)
                    }
                }
            }
        }, 300L)
        phoneViewModel.setupProtocolText(binding)
        phoneViewModel.setupTips(binding)
    }

    override fun initListener() {
        binding.root.setOnClickListener { KeyboardUtil.hideKeyboard(it) }

        binding.codeEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // The button is enabled only at exactly 6 characters, so 5 or 7 disables it.
                // Reaching 6 also hides the keyboard.
                val length = binding.codeEdit.text?.length ?: 0
                binding.loginButton.isEnabled = length == 6
                if (length == 6) {
                    KeyboardUtil.hideKeyboard(binding.root)
                }
            }
        })

        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (binding.agreeCheckBox.isPressed && isChecked) {
                SensorsTracker.track("phonepage_bottompermission_click")
            }
            EventTracker.track(12, null, isChecked.toString())
        }

        binding.sendCodeButton.nonDoubleClick {
            EventTracker.track(10)
            AppLogger.log(LogCategory.login, "PhoneLogin-->verificationcode_click")
            SensorsTracker.track("phonepage_verificationcode_click")
            val phone = binding.phoneEdit.text?.toString()
            // Only a blank or null phone is rejected here. Any other format is passed to sendCode
            // as typed.
            if (phone.isNullOrBlank()) {
                AppToast.show("请输入手机号")
                return@nonDoubleClick
            }
            phoneViewModel.sendCode(phone!!)
        }

        binding.loginButton.nonDoubleClick {
            EventTracker.track(11)
            AppLogger.log(LogCategory.login, "PhoneLogin-->login_click")
            SensorsTracker.track("phonepage_login_click")
            val phone = binding.phoneEdit.text?.toString()
            val code = binding.codeEdit.text?.toString()
            // Without agreement, the login is deferred to the dialog's confirm callback. That
            // callback ticks the box first and reuses the phone and code read at click time. Null
            // fields become empty strings.
            if (binding.agreeCheckBox.isChecked) {
                phoneViewModel.loginByPhone(phone ?: "", code ?: "")
            } else {
                EventTracker.track(13)
                SensorsTracker.track("phonepage_permission_exposure")
                LoginProtocolDialog.show(this) {
                    EventTracker.track(14)
                    SensorsTracker.track("phonepage_permission_agree_click")
                    binding.agreeCheckBox.isChecked = true
                    phoneViewModel.loginByPhone(phone ?: "", code ?: "")
                }
            }
        }

        phoneViewModel.codeResult.observeState(this) {
            onSuccess {
                AppToast.show("验证码已发送")
                // The countdown length comes from the send-code response and is stopped in
                // onDestroy.
                binding.sendCodeButton.start(it.countDown)
                KeyboardUtil.showKeyboard(binding.codeEdit)
            }
        }

        phoneViewModel.loginResult.observeState(this) {
            onSuccess {
                LoginManager.handleLoginResponse(this@PhoneLoginActivity, it)
                SensorsTracker.trackAuthResult(it, "验证码登录")
                SpUtils.putInt("LOGIN_MODE_KEY", 3)
                // The phone is cached only after a successful code login, feeding the focus choice
                // in initData and onRestart.
                SpUtils.putString(phoneViewModel.loginPhoneKey, binding.phoneEdit.text?.toString())
            }
        }

        sessionViewModel.loginResult.observeForever(phoneLoginObserver)
        thirdPartyViewModel.thirdLoginResult.observeForever(thirdPartyLoginObserver)
    }

    /**
     * Receives session-authorization results. On success, LOGIN_MODE_KEY is written even when data
     * is null. loginType is set to 4 before the handoff, and the auth page closes only when
     * isPunished() returns 1. Failures are ignored.
     */
    private val phoneLoginObserver = Observer<ApiResponse<LoginResponse>> {
        if (it.isSuccess) {
            SpUtils.putInt("LOGIN_MODE_KEY", 3)
            it.data?.let {
                SensorsTracker.trackAuthResult(it, "一键登录")
                it.loginType = 4
                LoginManager.handleLoginResponse(this@PhoneLoginActivity, it)
                if (it.isPunished() == 1) {
                    sessionViewModel.quitAuthPage()
                }
            }
        }
    }

    /**
     * Receives third-party results. Unlike the session observer, it writes LOGIN_MODE_KEY only
     * when data is present, sets loginType 2, and always closes the auth page after the handoff.
     */
    private val thirdPartyLoginObserver = Observer<ApiResponse<LoginResponse>> {
        if (it.isSuccess) {
            it.data?.let {
                SpUtils.putInt("LOGIN_MODE_KEY", 3)
                SensorsTracker.trackAuthResult(it, "三方登录")
                it.loginType = 2
                LoginManager.handleLoginResponse(this@PhoneLoginActivity, it)
                sessionViewModel.quitAuthPage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyTransparent(this.window.decorView)
        SensorsTracker.track("phonepage_exposure")
    }

    /**
     * Turns the returned intent into a code for onQqAuthResult. A missing key_response gives 2
     * with null. A parsed QQResp with a non-empty access_token gives 0. Anything else gives 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ 登录返回整合
        if (data?.getStringExtra("key_response") != null) {
            try {
                data.getStringExtra("key_response")?.let {
                    val moshi = JsonHelper2.moshi
                    // The Moshi adapter is built from a Gson TypeToken only to obtain the QQResp
                    // Type.
                    val adapter = moshi.adapter<QQResp>(object : TypeToken<QQResp>() {}.type)
                    adapter.fromJson(it)
                }.let {
                    if (!TextUtils.isEmpty(it?.access_token)) {
                        thirdPartyViewModel.onQqAuthResult(0, it)
                    } else {
                        thirdPartyViewModel.onQqAuthResult(1, it)
                    }
                }
            } catch (e: Exception) {
                // Any parse exception is reported as 1 with no response object.
                thirdPartyViewModel.onQqAuthResult(1, null)
            }
        } else {
            thirdPartyViewModel.onQqAuthResult(2, null)
        }
    }

    /**
     * This repeats initData's focus choice on return to the screen, but without restarting the
     * session authorization.
     */
    override fun onRestart() {
        super.onRestart()
        SpUtils.getString(phoneViewModel.loginPhoneKey, "").let {
            if (!it.isNullOrBlank()) {
                KeyboardUtil.showKeyboard(binding.codeEdit)
            } else {
                KeyboardUtil.showKeyboard(binding.phoneEdit)
            }
        }
    }

    /**
     * Both forever observers are detached here, because they are not tied to this activity's
     * lifecycle. The auth page is closed and the send-code countdown is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        thirdPartyViewModel.thirdLoginResult.removeObserver(thirdPartyLoginObserver)
        sessionViewModel.loginResult.removeObserver(phoneLoginObserver)
        sessionViewModel.quitAuthPage()
        binding.sendCodeButton.stop()
    }

}
