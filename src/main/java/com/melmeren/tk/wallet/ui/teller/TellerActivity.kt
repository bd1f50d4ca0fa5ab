/*
 * Runs the withdrawal page. Each time the activity resumes it reloads page data through the view
 * model. Each successful load refills the product list and, once, the row of payout-platform radio
 * buttons. The chosen payout type is kept in tellerType, taken from the radio group and stored in
 * MmkvStore, while selectedProduct comes from the adapter's click callback. The pay button checks
 * the selection, phone binding and real-name status in that order. Only then does submitWithdraw
 * send the request, or open the bind screen if the chosen platform has no bound account.
 */
package com.melmeren.tk.wallet.ui.teller

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.net.entity.DrawApply
import com.melmeren.tk.common.net.entity.Platform
import com.melmeren.tk.common.net.entity.Product
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.widget.BaseTitleBar
import com.melmeren.tk.mine.R
import com.melmeren.tk.wallet.ui.BaseWalletActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.mine.binding.ActivityTellerBinding
import app.user.CommonConfigManager
import app.user.PhoneVerifyHelper
import app.user.AppNavigator
import app.shop.ProductAdapter
import app.bootstrap.WebUrls
import app.util.MmkvStore
import app.util.ScreenUtils
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import router.RouteNavigator
import viewmodel.TellerViewModel

@Route(path = "/wallet/teller")
class TellerActivity : BaseWalletActivity<ActivityTellerBinding>() {

    /**
     * Payout type code: 1 for WeChat, 2 for Alipay, 4 for the gold item; submitWithdraw treats any
     * value other than 1 or 2 as bank payment.
     */
    private var tellerType = 0
    private val viewModel by viewModels<TellerViewModel>()
    /**
     * Stays null until a product row is tapped; while null, the pay button only shows buyTipsTv.
     */
    private var selectedProduct: Product? = null
    private val products = mutableListOf<Product>()
    /**
     * The adapter holds the same list that the state observer clears and refills, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter(products) {
            binding.buyTipsTv.visibility = View.GONE
            selectedProduct = it
        }
    }

    val pageType: Int
        get() = 3

    override val titleBar: BaseTitleBar get() = binding.titleBar

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val scrollView: NestedScrollView get() = binding.scrollView


    override fun createBinding() = ActivityTellerBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // The exchange entry is hidden only when the loaded config has amode equal to 2.
        CommonConfigManager.loadAppConfig { config ->
            binding.exchangeTv.visibility =
                if (config.amode == 2) View.GONE else View.VISIBLE
        }
        binding.titleBar.setRightMoreClick {
            AppNavigator.openWebPage(WebUrls.getManifestationUrl())
        }
        binding.recyclerView.adapter = adapter

        binding.containerLayout.setPadding(
            0, ScreenUtils.getStatusBarHeight(this), 0, 0
        )

        binding.titleBar.setPadding(
            0, ScreenUtils.getStatusBarHeight(this), 0, 0
        )

        // Restores the last chosen type, defaulting to 1 when nothing is stored; the listener
        // below overwrites it on every check change.
        tellerType = MmkvStore.getInt2("lastTellerType", 1)

        binding.rgTeller.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.itemGoldPay -> {
                    tellerType = 4
                }
                R.id.itemWechatPay -> {
                    tellerType = 1
                }
                R.id.itemAlipay -> {
                    tellerType = 2
                }
            }
            // Saved on every change, so the next visit starts from the same type.
            MmkvStore.putInt2("lastTellerType", tellerType)
        }
    }

    override fun initData() {

    }

    private fun submitWithdraw() {
        val payType: String
        val bindTip: String
        // Returns silently while page data has not loaded yet.
        val drawPage = viewModel.getDrawPage() ?: return
        // Maps the type to the request's pay type and to the tip shown on the bind screen; for
        // example, 4 falls into the else branch and becomes "bankpay".
        when (tellerType) {
            1 -> {
                payType = "wxpay"
                bindTip = drawPage.bindWeixinTip
            }
            2 -> {
                payType = "alipay"
                bindTip = drawPage.bindAlipayTip
            }
            else -> {
                payType = "bankpay"
                bindTip = drawPage.bindBankCardTip
            }
        }
        // The account counts as bound only when a platform entry of the same type exists and has a
        // non-empty name.
        val boundName = drawPage.platforms.firstOrNull {
            it.type == payType
        }?.name
        if (boundName.isNullOrEmpty()) {
            // WeChat and Alipay binding needs the app installed, so the bind screen is not opened
            // without it; bank binding has no such check.
            when (tellerType) {
                1 -> if (!UMShareAPI.get(this).isInstall(
                        this, SHARE_MEDIA.WEIXIN
                    )
                ) {
                    AppToast.show(getString(R.string.wechat_install_tips))
                    return
                }
                2 -> if (!UMShareAPI.get(this).isInstall(
                        this, SHARE_MEDIA.ALIPAY
                    )
                ) {
                    AppToast.show(getString(R.string.alipay_install_tips))
                    return
                }
            }
            // The bind screen reads teller_bind_type to choose its form and passes the extras,
            // including the tip, on to that form.
            RouteNavigator.navigate("/wallet/teller/bind") {
                it.withInt("teller_bind_type", tellerType)
                    .withString("teller_bind_tip", bindTip)
            }
            return
        }
        // Nothing is sent when no product is selected.
        selectedProduct?.let {
            viewModel.withdraw(DrawApply(it.id, payType))
        }
    }


    override fun initListener() {
        binding.titleBar.setIvBackClick {
            finish()
        }
        binding.exchangeTv.nonDoubleClick(false) {
            RouteNavigator.navigate(
                "/wallet/exchange"
            )
        }

        // Checks run in order: a product is selected, canWithdraw is 1, page data is loaded, the
        // phone is bound, the ID is verified; only then is the withdrawal submitted.
        binding.payBtn.nonDoubleClick {
            val product = selectedProduct
            if (product != null) {
                if (product.canWithdraw == 1) {
                    viewModel.getDrawPage()?.let {
                        if (it.mobileHasBind == 0) {
                            showBindPhoneDialog()
                        } else if (it.idcardVerify == 0) {
                            showRealNameDialog()
                        } else {
                            submitWithdraw()
                        }
                    } ?: run {
                        // Page data not loaded yet: the tip is shown as well
                        binding.buyTipsTv.visibility = View.VISIBLE
                    }
                } else {
                    AppToast.show(getString(R.string.gold_not_enough))
                }
            } else {
                binding.buyTipsTv.visibility = View.VISIBLE
            }
        }
        // Each success replaces the balance text and products, but platform buttons are built only
        // while the radio group is still empty.
        viewModel.state.observeState(this) {
            onSuccess { pageData ->
                binding.diamondAmountTv.text = pageData.amount
                products.clear()
                products.addAll(pageData.products)
                adapter.notifyDataSetChanged()
                if (binding.rgTeller.childCount == 0) {
                    binding.rgTeller.removeAllViews()
                    renderPlatforms(pageData.platforms)
                }
                // When needAudit is set, a dialog that cannot be dismissed by tapping outside is
                // shown; its confirm action opens the task web page.
                if (pageData.needAudit) {
                    BaseDialog.create(
                        this@TellerActivity,
                        "申请提现成功",
                        pageData.dialogContent,
                        confirmTxt = "去做任务领现金",
                        dismissOutside = false,
                        onConfirm = {
                            AppNavigator.openWebPage(
                                WebUrls.getTaskUrl()
                            )
                        }
                    )
                }
            }
        }
    }


    /**
     * Refreshing on every resume reloads binding and verification status after returning from the
     * bind, phone or real-name screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * Platforms for which createPlatformButton returns null are skipped; the first button added is
     * pre-checked, and each row is 54 units high, converted to pixels.
     */
    private fun renderPlatforms(platforms: List<Platform>) {
        for (platform in platforms) {
            val radioButton = createPlatformButton(platform) ?: continue
            if (binding.rgTeller.childCount == 0) {
                radioButton.isChecked = true
            }
            val params = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                54.numberToPx()
            )
            binding.rgTeller.addView(radioButton, params)
        }
    }

    private fun showBindPhoneDialog() {
        // Confirming opens phone verification with SITE_KEY 3.
        BaseDialog.create(
            this,
            contentTxt = getString(R.string.teller_bind_phone_tip),
            confirmTxt = getString(R.string.unbind),
            onConfirm = {
                RouteNavigator.navigate("/login/phoneVerify") { it.withInt("SITE_KEY", 3) }
            }
        )
    }

    private fun showRealNameDialog() {
        // Confirming hands off to PhoneVerifyHelper to complete real-name verification.
        BaseDialog.create(
            this,
            contentTxt = getString(R.string.teller_real_name_tip),
            confirmTxt = getString(R.string.certification),
            onConfirm = {
                PhoneVerifyHelper.instance.ensureRealName(this)
            }
        )
    }
}
