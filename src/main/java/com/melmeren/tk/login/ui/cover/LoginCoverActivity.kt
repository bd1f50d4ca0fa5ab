/*
 * Runs the login cover screen: an endlessly drifting two-column image wall behind phone and WeChat
 * login buttons. Both buttons are gated on the protocol checkbox, with LoginProtocolDialog offered
 * when it is unticked. The phone path hands off to coverViewModel. The WeChat path starts at
 * wechatViewModel.loginWithWeChat, gets the app's response back through the "EVENT_WX_LOGIN" bus
 * event and onWeChatResult, and ends in loginObserver through thirdLoginResult. loginObserver
 * stores login mode 1 under LOGIN_MODE_KEY, which onStart reads to reveal a matching layout. The
 * observer is attached in initListener and must be detached in onDestroy.
 */
package com.melmeren.tk.login.ui.cover

import android.app.Application
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.login.ui.dialog.LoginProtocolDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.user.CommonConfigManager
import app.user.LoginManager
import app.login.ImageWallAdapter
import app.login.LoginCoverHelper
import app.login.binding.LoginCoverBinding
import app.bootstrap.DeviceInfoHelper
import app.bootstrap.SdkInitializer
import app.util.SpUtils
import app.util.StatusBarUtil
import app.ui.helper.nonDoubleClick
import app.analytics.SensorsTracker
import login.ThirdLoginViewModel
import app.event.EventTracker
import logging.AppLogger
import logging.LogCategory
import sdk.LoginSdk

/**
 * 登录封面页: 手机号登录与微信登录入口
 */
@Route(path = "/login/loginCover")
class LoginCoverActivity : BaseActivity<LoginCoverBinding>() {

    /**
     * Both view models come from the activity-scoped viewModels delegate, so they are created
     * lazily on first access and survive configuration changes.
     */
    val coverViewModel: LoginCoverHelper by viewModels()
    val wechatViewModel: ThirdLoginViewModel by viewModels()

    override fun createBinding(): LoginCoverBinding = LoginCoverBinding.inflate(layoutInflater)

    /**
     * Runs the block before starting SDK initialisation, so the SDK starts on every button tap,
     * even when the block only opens the protocol dialog.
     */
    fun runWithAgreement(valueType: () -> Unit = {}) {
        valueType()
        // 初始化APP全局所需SDK
        SdkInitializer.startInit(applicationContext as Application){}
    }

    override fun initImmersionBar() {
        // 导航栏图标深色, 状态栏字体浅色
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(false, 0f)
            .init()
    }

    override fun initData() {
        EventTracker.track(2)
        // 进入封面页弹出用户协议对话框, 回调中展示更新弹窗
        UserProtocolDialog.show(this) {
            // LoginSdk is prepared only when the protocol was not agreed earlier, and the update
            // check runs inside the dialog callback either way.
            if (!DeviceInfoHelper.isProtocolAgreed()) {
                LoginSdk.instance.prepare(this@LoginCoverActivity)
            }
            UpdateDialog.checkUpdate(this@LoginCoverActivity)
        }
        coverViewModel.bindProtocolText(binding)
        // 加载 App 配置, 完成后重新处理 DecorView
        CommonConfigManager.loadAppConfig(lifecycleScope)
        {
            // The non-null assertion throws if the activity has no window when the config callback
            // runs.
            val window: Window? = window
            StatusBarUtil.setupDecorView(window!!.decorView)
        }
    }

    override fun initView() {
        val smoothScroller = object : LinearSmoothScroller(this@LoginCoverActivity) {
            // This gives 4000/densityDpi milliseconds per pixel, for example about 9.09 ms at 440
            // dpi. That is 160 times the stock LinearSmoothScroller rate of 25 ms per inch.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // 放慢滚动速度
                return 4000f / displayMetrics!!.densityDpi
            }
        }
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val adapter = ImageWallAdapter(this)
        recyclerView.adapter = adapter

        // 设置目标位置，这里将列表滚动到末尾
        smoothScroller.targetPosition = Int.MAX_VALUE - 1
        // 开始滚动
        binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun initListener() {
        // A prior agreement skips the dialog. In that case the current checkbox state is passed
        // on, so navigateToPhoneLogin can receive false.
        binding.loginPhoneTv.nonDoubleClick {
            EventTracker.track(8)
            AppLogger.log(LogCategory.login, "LoginCover-->phoneLogin")
            SensorsTracker.track("phone_click")
            runWithAgreement {

                // 未勾选协议且未同意过协议
                if (!binding.protocolCheckBox.isChecked && !DeviceInfoHelper.isProtocolAgreed()) {
                    SensorsTracker.track("phonepage_permission_exposure")
                    // 弹出协议确认弹窗
                    LoginProtocolDialog.show(this) {
                        SensorsTracker.track("phonepage_permission_agree_click")
                        // 用户点击同意后勾选并继续原流程
                        binding.protocolCheckBox.isChecked = true
                        coverViewModel.navigateToPhoneLogin(this, binding.protocolCheckBox.isChecked)
                    }
                }
                else // 已经同意过协议
                {
                    coverViewModel.navigateToPhoneLogin(this@LoginCoverActivity, binding.protocolCheckBox.isChecked)
                }

            }

        }

        // This path looks only at the checkbox, not at DeviceInfoHelper.isProtocolAgreed, so the
        // dialog appears whenever the box is unticked.
        binding.loginWechatTv.nonDoubleClick {
            EventTracker.track(6)
            AppLogger.log(LogCategory.login, "LoginCover-->wechatLogin")
            //<埋点名="触发微信登录">
            SensorsTracker.track("wechat_click")
            runWithAgreement {
                if (binding.protocolCheckBox.isChecked) {
                    wechatViewModel.loginWithWeChat()
                } else {
                    EventTracker.track(4)
                    //<埋点名="微信协议弹窗曝光">
                    SensorsTracker.track("wechat_permission_exposure")
                    LoginProtocolDialog.show(this) {
                        EventTracker.track(5)
                        //<埋点名="微信授权同意点击">
                        SensorsTracker.track("wechat_permission_agree_click")
                        binding.protocolCheckBox.isChecked = true
                        wechatViewModel.loginWithWeChat()
                    }
                }
            }

        }

        // 协议勾选
        binding.protocolCheckBox.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked)
            {
                //<埋点名="底部权限提示同意点击">
                if(button.isPressed) SensorsTracker.track("wechat_bottompermission_click")
            }

            // This event fires on every change, including programmatic ones, with the new state as
            // a string.
            EventTracker.track(3, null, isChecked.toString())
        }

        // 微信登录结果, 在 onDestroy 中移除观察者
        wechatViewModel.thirdLoginResult.observeForever(loginObserver)

        // The bus subscription is lifecycle-bound to this activity, unlike the thirdLoginResult
        // observer.
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN").observe(this)
        { resp ->
            wechatViewModel.onWeChatResult(resp)
        }
    }

    /**
     * The decor view is set up before super.onCreate, and the binding is used only afterwards. The
     * WeChat button and the other-login label are both hidden when DeviceInfoHelper.isSupported()
     * is false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 软键盘始终隐藏
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val window: Window? = window
        StatusBarUtil.setupDecorView(window!!.decorView)
        super.onCreate(savedInstanceState)
        binding.loginWechatTv.visibility = if (DeviceInfoHelper.isSupported()) View.VISIBLE else View.GONE
        binding.tvOtherLogin.visibility = if (DeviceInfoHelper.isSupported()) View.VISIBLE else View.GONE
        SensorsTracker.track("wechatpage_exposure")
    }

    override fun onDestroy() {
        super.onDestroy()
        wechatViewModel.thirdLoginResult.removeObserver(loginObserver)
    }

    override fun onStart() {
        super.onStart()
        var loginMode = SpUtils.getInt("LOGIN_MODE_KEY", 0);
        // Mode 1 and mode 3 each reveal their own layout. Any other value, including the default
        // 0, leaves visibility as it is, and nothing here hides a layout again.
        when(loginMode)
        {
            1-> binding.loginMode1Layout.visibility = View.VISIBLE
            3-> binding.loginMode3Layout.visibility = View.VISIBLE
        }
    }

    /**
     * Registered with observeForever in initListener, so it outlives the lifecycle. The removal
     * in onDestroy is what keeps the activity from leaking and stops late results from driving a
     * destroyed screen.
     */
    private val loginObserver = Observer<ApiResponse<LoginResponse>> { response ->
        if (response.isSuccess) {
            // The mode is written before the null check on data, so a success with no data still
            // records mode 1.
            SpUtils.putIntSync("LOGIN_MODE_KEY", 1)
            val data = response.data
            if (data != null)
            {
                SensorsTracker.trackAuthResult(data, "三方登录")
                // The response is tagged as login type 1 before LoginManager receives it.
                data.loginType = 1
                LoginManager.handleLoginResponse(this, data)
            }
            // Event 50 is sent only when isPunished() returns 0.
            if(response.data != null && response.data?.isPunished() == 0)
            {
                EventTracker.track(50,null,"1")
            }
        } else {
            // On failure, the response message goes into event 18.
            EventTracker.track(18,response.msg,"1")
        }
    }
}
