/*
 * Shows which sign-in methods are linked to the current account and starts linking WeChat, QQ or
 * Weibo. Linking requires a phone number first; without one, a dialog sends the user to phone
 * verification. Each bind click stores its platform in pendingType and asks the view model to
 * start that SDK's login. WeChat results arrive as an event, while QQ and Weibo results come back
 * through onActivityResult, which uses pendingType to pick the handler. When the view model's
 * detail loads, its linked accounts are drawn onto the rows and written back into the session.
 */
package com.melmeren.tk.mine.ui.bind.view

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import app.account.bind.BindAccountViewModel
import app.mine.binding.ActivityBindAccountBinding
import com.google.gson.reflect.TypeToken
import router.RouteNavigator
import app.ui.helper.getContextColor
import app.ui.helper.maskPhoneNumber
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.util.JsonHelper2
import app.util.PackageUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.QQResp
import com.melmeren.tk.common.net.entity.ThirdBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.widget.itemview.ItemView
import com.melmeren.tk.mine.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

@Route(path = "/mine/bindAccount")
class BindAccountActivity : BaseActivity<ActivityBindAccountBinding>() {

    private val viewModel: BindAccountViewModel by viewModels()
    /**
     * Holds the platform of the last bind started (1 WeChat, 2 QQ, 4 Weibo). While it is -1,
     * onActivityResult forwards nothing.
     */
    private var pendingType: Int = -1

    override fun createBinding() = ActivityBindAccountBinding.inflate(layoutInflater)

    /**
     * Draws rows from cached session data; onDetailLoaded redraws them when the view model
     * delivers fresh detail.
     */
    override fun initView() {
        refreshPhoneItem()
        refreshThirdAccounts()
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { finish() }
    }

    override fun initObserve() {
        LiveEventBus
            .get<Boolean>("BIND_PHONE_SUCCESS")
            .observe(this) { refreshPhoneItem() }

        // WeChat auth results do not come through onActivityResult; they arrive here as a BaseResp
        // and go straight to the view model.
        LiveEventBus
            .get<BaseResp>("EVENT_WX_LOGIN")
            .observe(this) { viewModel.onWxAuthResult(it) }

        viewModel.detail.observeState(this) {
            onSuccess { bean -> onDetailLoaded(bean) }
        }

        binding.itemPhoneBind.nonDoubleClick {
            // Uses the same route and SITE_KEY as PhoneVerifyAction, which the bind dialog's
            // confirm button runs.
            RouteNavigator.navigate("/login/phoneVerify") { it.withInt("SITE_KEY", 3) }
        }

        // 微信
        binding.itemWeiXinBind.nonDoubleClick {
            // The install check runs before checkAndBind, so a missing app shows only a toast,
            // with no phone dialog and no login attempt.
            if (!WXAPIFactory.createWXAPI(
                    this,
                    "WX_APP_ID_PLACEHOLDER", true
                )
                    .isWXAppInstalled
            ) {
                AppToast.show("请先安装微信")
                return@nonDoubleClick
            }
            checkAndBind(1)
        }

        // QQ
        binding.itemQQBind.nonDoubleClick {
            if (!Tencent.isSupportShareToQQ(this)) {
                AppToast.show("请先安装QQ")
                return@nonDoubleClick
            }
            checkAndBind(2)
        }

        // 微博
        binding.itemWeiBoBind.nonDoubleClick {
            if (!PackageUtils.isPackageInstalled(this, "com.sina.weibo")) {
                AppToast.show("请先安装微博")
                return@nonDoubleClick
            }
            checkAndBind(4)
        }

        // 注销账号
        binding.itemCancelAccount.nonDoubleClick {
            RouteNavigator.navigate("/cancel/account")
        }
    }

    /**
     * Both branches depend on pendingType, not requestCode, so a result is forwarded only for the
     * platform whose bind was last started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 微博授权回调
        if (pendingType == 4) {
            BaseApplication.instance.wbApi?.authorizeCallback(
                this, requestCode, resultCode, intent
            )
        }

       // QQ授权回调
       if (pendingType == 2) {
           // Result codes: 0 when the parsed access_token is non-empty, 1 when it is empty or
           // parsing throws, 2 when the intent is null or lacks key_response.
           if (intent?.getStringExtra("key_response") != null) {
               try {
                   val resp: QQResp? = intent.getStringExtra("key_response")?.let {
                       JsonHelper2.moshi.adapter<QQResp>(object : TypeToken<QQResp>() {}.type)
                           .fromJson(it)
                   }
                   if (!TextUtils.isEmpty(resp?.access_token)) {
                       viewModel.onQqAuthResult(0, resp)
                   } else {
                       viewModel.onQqAuthResult(1, resp)
                   }
               } catch (e: Exception) {
                   viewModel.onQqAuthResult(1, null)
               }
           } else {
               viewModel.onQqAuthResult(2, null)
           }

       }
    }

    /**
     * Only acts when a phone exists; otherwise the row stays enabled and clickable. A bound row is
     * styled the same way as bindItem styles it.
     */
    private fun refreshPhoneItem() {
        if (AppSession.instance.hasPhone) {
            binding.itemPhoneBind.setContent(
                AppSession.instance.userInfo?.phone?.maskPhoneNumber()
            )
            binding.itemPhoneBind.setContentTextColor(this.getContextColor(R.color.color_222222))
            binding.itemPhoneBind.isEnabled = false
            binding.itemPhoneBind.setRightType(2)
        }
    }

    /**
     * Does nothing when there is no user info or no third-account list.
     */
    private fun refreshThirdAccounts() {
        AppSession.instance.userInfo?.thirdAccount?.let { thirdAccount ->
            applyThirdAccounts(thirdAccount)
        }
    }

    /**
     * type is a click code (1, 2, 4), not the account type codes used in applyThirdAccounts.
     * Without a phone, it returns before pendingType is set. Other codes do nothing.
     */
    private fun checkAndBind(type: Int) {
        if (!AppSession.instance.hasPhone) {
            BaseDialog.create(
                context = this,
                titleTxt = "为保护你的账号安全，请先绑定手机号码",
                contentTxt = "",
                cancelTxt = "取消",
                confirmTxt = "去绑定",
                onConfirm = PhoneVerifyAction.instance,
            )
            return
        }

        when (type) {
            1 -> {
                pendingType = 1
                viewModel.loginWithWeChat(this)
            }

            2 -> {
                pendingType = 2
                viewModel.loginWithQq(this)
            }

            4 -> {
                pendingType = 4
                viewModel.loginWithWeibo(this)
            }
        }
    }

    /**
     * Updates the rows, then copies the list into session user info if it exists, then saves the
     * session.
     */
    private fun onDetailLoaded(detail: MyDetailBean) {
        val thirdAccount = detail.thirdAccount
        applyThirdAccounts(thirdAccount)
        AppSession.instance.userInfo?.let {
            it.thirdAccount = thirdAccount
        }
        AppSession.instance.saveUserInfo()
    }

    /**
     * Account types map to rows as 3 WeChat, 4 QQ and 6 Weibo; other types are skipped. A row
     * missing from the list keeps its current state.
     */
    private fun applyThirdAccounts(accounts: List<ThirdBean>) {
        for (item in accounts) {
            when (item.type) {
                3 -> {
                    binding.itemWeiXinBind.bindItem(item.account)
                }
                4 -> {
                    binding.itemQQBind.bindItem(item.account)
                }
                6 -> {
                    binding.itemWeiBoBind.bindItem(item.account)
                }
                else -> {}
            }
        }
    }

    /**
     * A null or empty account leaves the row untouched and clickable.
     */
    private fun ItemView.bindItem(account: String?) {
        if (!account.isNullOrEmpty()) {
            setContent(account)
            setContentTextColor(this@BindAccountActivity.getContextColor(R.color.color_222222))
            isEnabled = false
            setRightType(2)
        }
    }
}
