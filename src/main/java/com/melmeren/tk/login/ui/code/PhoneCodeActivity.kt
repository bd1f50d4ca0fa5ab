/*
 * Runs the screen where the user types a code sent to a phone number, with behaviour chosen by an
 * integer site key; both values come from the launching intent. initView wires clicks, hands the
 * binding to the view model, shows the masked number and starts the resend countdown. initObserve
 * sends a finished code to login verification, phone binding or generic verification by site key,
 * then reacts to the view model's state streams. The entered code is kept in verifiedPin so the
 * site-8 success handler can pass it on.
 */
package com.melmeren.tk.login.ui.code

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.analytics.SensorsTracker
import app.login.binding.PhoneCodeBinding
import viewmodel.PhoneCodeViewModel
import app.ui.helper.getContextString
import app.ui.helper.maskPhoneNumber
import app.user.AppSession
import app.user.DialogManager
import app.user.LoginManager
import app.util.KeyboardUtil
import app.util.NonDoubleClickListener
import com.melmeren.tk.common.extension.setClickListeners
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.login.R
import router.RouteNavigator

/**
 * 验证码界面 Activity
 */
@Route(path = "/login/phoneCode")
class PhoneCodeActivity : BaseActivity<PhoneCodeBinding>(){
    val viewModel: PhoneCodeViewModel by viewModels()
    /**
     * Lazy, so the intent is read on first use rather than at construction; a missing extra
     * becomes an empty string.
     */
    val phone: String by lazy { intent.getStringExtra("INFO_KEY") ?: "" }
    /**
     * Defaults to 0, which takes the else branch in every site-key switch here: verifyCode, the
     * default title and sendCode(2).
     */
    val siteKey: Int by lazy { intent.getIntExtra("SITE_KEY", 0) }
    /**
     * Initial countdown, defaulting to 60; a successful resend restarts it with the server's value
     * instead.
     */
    val countDown: Int by lazy { intent.getIntExtra("COUNT_DOWN_KEY", 60) }
    /**
     * Set on each completed entry and read only by the verifyState success handler for site 8.
     */
    private var verifiedPin = ""

    /**
     * 初始化界面
     */
    override fun initView() {
        // 绑定监听器
        binding.run {
            // listener is a property initialised at construction, so it already exists when
            // initView runs later.
            val clickListener = listener
            // All four views share one listener that dispatches on view id.
            clickListener.setClickListeners(*arrayOf<View>(
                rootLl,
                titleLeftIv,
                loginPasswordTv,
                resendCDT
            ))
        }

        // 初始化 ViewModel
        viewModel.bindView(binding)

        // 自动弹出键盘
        KeyboardUtil.showKeyboard(binding.code1Edit)

        // 设置手机号
        binding.phoneTv.text = getContextString(R.string.phone_code_subtitle) + " " + phone.maskPhoneNumber()

        // 开始倒计时
        binding.resendCDT.start(countDown)

        // 更新标题
        updateTitle()
    }

    /**
     * 监听输入行为
     */
    override fun initObserve() {
        // 当验证码输入完毕后触发
        binding.codeView.onDone = { pin ->
            when (siteKey) {
                // Site keys 1 and 2 verify a login code, 3, 11 and 14 bind the phone, and any other
                // key, including the default 0, is passed to verifyCode unchanged.
                1, 2 -> viewModel.verifyLoginCode(phone, pin)
                // Site 8 falls to verifyCode(pin, 8), whose success is handled by the verifyState
                // observer.
                3, 11, 14 -> viewModel.bindPhone(phone, pin)
                else -> viewModel.verifyCode(pin, siteKey)
            }
            verifiedPin = pin
        }

        // 设置密码（site 8）：验证码通过后带着它去设置密码页
        viewModel.verifyState().observeState(this) {
            onSuccess {
                // For any other site key a verifyState success does nothing on this screen.
                if (siteKey == 8) {
                    RouteNavigator.navigate("/mine/setPassword", verifiedPin)
                    finish()
                }
            }
        }

        // 监听验证码发送结果并更新
        viewModel.codeState().observeState(this) {
            // Restarts the resend timer with the countdown returned by the send request.
            onSuccess { resp ->
                // 更新倒计时
                binding.resendCDT.start(resp.countDown)
            }
        }

        //  监听登录状态
        viewModel.loginState().observeState(this) {
            onSuccess { loginResp ->
                // 保存 Token
                LoginManager.saveLoginToken(loginResp.token ?: "")

                // Only sites 1 and 2 report and route the login.
                if (siteKey == 1 || siteKey == 2) {
                    // 上报登录成功
                    SensorsTracker.trackAuthResult(loginResp, "验证码登录")

                    if (loginResp.isPunished() == 0) {
                        // A new user fills in the profile; any other finishes the login.
                        if (loginResp.isNew) {
                            // 跳转信息页
                            RouteNavigator.navigate("/login/info", loginResp)
                            // Only the new-user branch finishes here; otherwise
                            // handleLoginResponse takes over.
                            finish()
                        } else LoginManager.handleLoginResponse(this@PhoneCodeActivity, loginResp)
                    } else {
                        // 惩罚用户
                        DialogManager.showPunishDialog(this@PhoneCodeActivity, loginResp.punishData)
                    }
                }
            }
        }

        // 监听绑定手机号结果
        viewModel.bindPhoneState().observeState(this) {
            onSuccess { _ ->
                if (siteKey == 14) {
                    // Site 14 also opens the real-name page; the code after this runs for every
                    // bind success.
                    RouteNavigator.navigate("/user/realName")
                }
                val userInfo = AppSession.instance.userInfo
                // With no user info in the session the phone is not set, yet saveUserInfo still
                // runs.
                userInfo?.phone = phone
                AppSession.instance.saveUserInfo()
                // Notifies other screens listening on this key that binding succeeded.
                LiveEventBus.get<Any>("BIND_PHONE_SUCCESS").post(true)

                // 关闭当前页
                finish()
            }
        }
    }

    /**
     * 更新标题
     */
    fun updateTitle() {
        // 设置标题
        when (siteKey) {
            1 -> {
                binding.titleTv.text = getContextString(R.string.phone_code_title)
                // Only site 1 shows the password-login link; it stays hidden otherwise.
                binding.loginPasswordTv.visibility = View.VISIBLE
            }
            2 -> {
                binding.titleTv.text = getContextString(R.string.login_title_forget_password)
            }
            else -> {
                binding.titleTv.text = getContextString(R.string.phone_code_title)
            }
        }
    }

    /**
     * 监听点击
     */
    val listener = object : NonDoubleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.titleLeftIv -> {
                    finish()
                }
                R.id.loginPasswordTv -> {
                    // Reopens the login cover with site key 7; CLEAR_TOP removes activities above
                    // an existing instance.
                    RouteNavigator.navigate("/login/loginCover") {
                        it.withInt("SITE_KEY", 7)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // The lambda returns the configured postcard to the navigator.
                        it
                    }
                }
                R.id.resendCDT -> {
                    // 发送验证码
                    when (siteKey) {
                        // Each site key maps to a send type: 8→3, 9→4, 10→6, any other →2; for
                        // example, site 11 resends with type 2.
                        1, 2 -> {
                            viewModel.sendLoginCode(phone)
                        }
                        8 -> {
                            viewModel.sendCode(3, phone)
                        }
                        9 -> {
                            viewModel.sendCode(4, phone)
                        }
                        10 -> {
                            viewModel.sendCode(6, phone)
                        }
                        else -> {
                            viewModel.sendCode(2, phone)
                        }
                    }
                }
                R.id.rootLl -> {
                    KeyboardUtil.hideKeyboard(v)
                }
            }
        }

    }

    /**
     * 绑定视图布局
     */
    override fun createBinding(): PhoneCodeBinding {
        return PhoneCodeBinding.inflate(layoutInflater)
    }

    /**
     * 隐藏键盘
     */
    override fun onDestroy() {
        // Hides the keyboard before super.onDestroy, while the binding root is still reachable.
        KeyboardUtil.hideKeyboard(binding.root)
        super.onDestroy()
    }

    override fun initData() {

    }
}
