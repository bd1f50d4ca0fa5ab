/*
 * Runs the settings screen opened through the /mine/setting route. Every direct child of
 * binding.layout shares one click listener, which matches the clicked view and then opens a route
 * or web page, calls a verification helper, or shows the cache or logout dialog. SettingViewModel
 * holds the logout and cache-size state: initData starts the update check and fetchVersion, and
 * initObserve reacts to logoutState and cacheSize. onResume reads AppSession again each time the
 * screen returns, so the verification rows and the rows chosen by isMale follow the current
 * session.
 */
package com.melmeren.tk.mine.ui.setting.view

import android.view.View
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import app.bootstrap.WebUrls
import app.mine.binding.SettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.AliLoginHelper
import app.user.AppSession
import app.user.LoginManager
import app.user.AppNavigator
import app.user.PhoneVerifyHelper
import router.RouteNavigator
import app.util.CustomGiftBinding
import app.util.NonDoubleClickListener
import viewmodel.SettingViewModel

@Route(path = "/mine/setting")
class SettingActivity: BaseActivity<SettingBinding>() {

    /**
     * viewModels scopes this ViewModel to the activity, so it outlives configuration changes; the
     * click handlers and observers all use this same instance.
     */
    val viewModel by viewModels<SettingViewModel>()
    /**
     * One listener object serves every row. The when matches v against each binding view, so a
     * child of binding.layout with no branch is simply ignored.
     */
    val onClickListener = object : NonDoubleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v) {
                binding.itemCertification -> {
                    PhoneVerifyHelper.instance.ensureRealName(this@SettingActivity)
                }

                binding.itemBindAccount-> {
                    RouteNavigator.navigate("/mine/bindAccount")
                }

                binding.itemSetPwd ->{

                    // This passes the activity's lifecycleScope, which is cancelled when the
                    // activity is destroyed.
                    PhoneVerifyHelper.instance.sendVerifyCode(this@SettingActivity,lifecycleScope)
                }

                binding.itemBlacklist-> {
                    RouteNavigator.navigate("/mine/black")
                }

                binding.itemTeenMode-> {
                    RouteNavigator.navigate("/mine/teenagerMode")
                }

                binding.itemAboutTata-> {
                    RouteNavigator.navigate("/mine/about")
                }

                // 头像认证
                binding.itemAvatarCertification-> {
                    RouteNavigator.navigate("/user/realHeader")
                }

                // 权限设置
                binding.itemPermissionSetting-> {
                    RouteNavigator.navigate("/permission/setting/")
                }

                // 费用设置
                binding.itemPriceSetting-> {
                    RouteNavigator.navigate("/messgae/setting")
                }

                // 私密设置
                binding.itemPrivate-> {
                    RouteNavigator.navigate("/private/setting")
                }

                // logout
                binding.tvLogout-> {
                    logout()
                }

                // 帮助
                binding.itemHelp-> {
                    AppNavigator.openWebPage(WebUrls.getFeedbackUrl())
                }

                // 常用语设置
                binding.itemCommonWordsSetting-> {
                    RouteNavigator.navigate("/add/commonWords")
                }

                // 新手引导
                binding.itemNewUser-> {
                    AppNavigator.openGuidePage()
                }
                // 用户私密档
                binding.itemUserPrivateList-> {
                    AppNavigator.openWebPage(WebUrls.getPersonalChecklistUrl())
                }
                // SDK个人信息收集
                binding.itemSdk-> {
                    AppNavigator.openWebPage(WebUrls.getSdkContentNavUrl())
                }
                //  清除缓存
                binding.itemCleanCache-> {
                    // The clearing runs only after the user confirms. Inside the launched
                    // coroutine, withContext returns to the main dispatcher before the toast and
                    // setCacheCleared, so both run on the UI thread and only after clearing
                    // finishes.
                    BaseDialog.create(
                        this@SettingActivity,
                        "温馨提示",
                        "清除缓存不会删除你的聊天记录，请放心使用～",
                        dismissOutside = true, onConfirm = {
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO){
                                // Inside withContext, this is the IO coroutine's own scope, not
                                // the activity, and it is passed as the second argument.
                                CustomGiftBinding.clearCache(this@SettingActivity,this)
                            }
                            AppToast.show("缓存清除成功")
                            // This runs only if the coroutine was not cancelled while clearing,
                            // because withContext checks for cancellation when it returns.
                            viewModel.setCacheCleared(true)
                        }
                    })
                }
                // 举报记录
                binding.itemReportList-> {
                    AppNavigator.openWebPage(WebUrls.getReportRecordUrl())
                }
            }
        }
    }

    /**
     * The confirm dialog is built only inside the initAuth callback, so no dialog appears until
     * that callback runs. doLogout is called only on confirm, and its result arrives through
     * logoutState in initObserve.
     */
    fun logout() {
        val authHelper = AliLoginHelper()
        authHelper.initAuth(application) {
            val title = getString(R.string.logout_title)
            val message = getString(R.string.logout_content)
            val positiveText = getString(R.string.logout_button)

            BaseDialog.create(
                this@SettingActivity,
                titleTxt = title,
                contentTxt = message,
                confirmTxt = positiveText,
                onConfirm = { viewModel.doLogout() })
        }
    }

    override fun initView() {
        // 点击事件
        binding.layout.run {
            // Only direct children of binding.layout get the listener; views nested deeper do not
            // react to clicks.
            children.forEach {
                it.setOnClickListener(onClickListener)
            }
        }
        // When the intent has no hasNewReport extra, this defaults to false and no red marker is
        // shown.
        val hasNewReport = intent.getBooleanExtra("hasNewReport", false)
        binding.itemReportList.setNewRed(hasNewReport)
    }

    override fun getBackgroundColor() = R.color.bg_app

    override fun initData() {
        // The red marker on the About row is only set here, never cleared, and appears only if the
        // update check invokes the callback.
        UpdateDialog.checkUpdateWithCallback(this) {
            binding.itemAboutTata.setNewRed(true)
        }
        viewModel.fetchVersion()
    }

    override fun initObserve() {
        viewModel.logoutState.observeState(this) {
            // LoginManager.logoutIm runs only when logoutState reports success, which follows the
            // confirmed doLogout.
            onSuccess { LoginManager.logoutIm() }
        }
        // Because this activity is the lifecycle owner, cacheSize updates reach setContent only
        // while the screen is started.
        viewModel.cacheSize.observe(this) { binding.itemCleanCache.setContent(it) }
    }

    override fun onResume() {
        super.onResume()
        // The else branches only re-enable the row. The right type and verified text set by an
        // earlier pass stay until the view is rebuilt.
        if (AppSession.instance.isRealNameVerified) {
            binding.itemCertification.run {
                setRightType(2)
                setContent(getString(R.string.verified))
                isEnabled = false
            }
        } else {
            binding.itemCertification.run {
                isEnabled = true
            }
        }
        if (AppSession.instance.isRealPortraitVerified) {
            binding.itemAvatarCertification.run {
                setRightType(2)
                setContent(getString(R.string.verified))
                isEnabled = false
            }
        } else {
            binding.itemAvatarCertification.run {
                isEnabled = true
            }
        }
        // The price row and the report list appear only when isMale is true, and the common-words
        // row only when it is false, so exactly one of the first two is visible.
        binding.itemPriceSetting.isVisible = AppSession.instance.isMale
        binding.itemCommonWordsSetting.isVisible = !AppSession.instance.isMale
        binding.itemReportList.isVisible = AppSession.instance.isMale
    }

    override fun createBinding() = SettingBinding.inflate(layoutInflater)
}
