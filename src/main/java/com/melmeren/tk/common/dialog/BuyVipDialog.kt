/*
 * A bottom popup that sells VIP membership: it asks PayViewModel for plans and payment platforms,
 * fills a plan list, a platform list and a privilege banner, then starts an order for the chosen
 * plan in the chosen mode. onCreate binds the view and calls bindObservers, which starts the load
 * and builds the UI when prices arrive. Order data goes to the WeChat or Alipay helper, and
 * results from the Alipay callback, the WECHAT_PAY_RESULT bus event or paySuccessState all end in
 * handlePayResult. The response field is shared state that populateUi, the button handler and
 * applyDiscountPrices all read, and the mode is an integer on the view model: 1 WeChat, 2 Alipay,
 * 5 diamonds, 6 balance.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.BuyVipResponse
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.PrivilegeBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.view.SafeLinearLayoutManager
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.indicator.CircleIndicator
import logging.AppLogger
import logging.LogCategory
import app.user.AppSession
import app.user.PayHelper
import app.user.WechatPayManager
import topup.PayViewModel
import app.binding.BuyVipDialogBinding
import app.ui.adapter.PlatformAdapter
import app.ui.adapter.PriceAdapter
import app.ui.helper.nonDoubleClick
import app.ui.adapter.PrivilegeBannerAdapter
import com.lxj.xpopup.XPopup

/**
 * <p>Describe：购买VIP</p>
 */
class BuyVipDialog(context: Context, val onPayResult: (Boolean) -> Unit = {}) :
    BottomPopupView(context) {

    companion object {

        /**
         * Builds the popup and shows it, and onPayResult is only ever called with true, after a
         * successful purchase.
         */
        fun show(context: Context, onPayResult: (Boolean) -> Unit = {}) {
            XPopup.Builder(context).asCustom(BuyVipDialog(context, onPayResult))
                .show()
        }

    }

    // Set in onCreate from popupImplView, so it must not be read before onCreate runs.
    private lateinit var binding: BuyVipDialogBinding

    // Both adapters are created in populateUi, so they exist only after the first successful price
    // load.
    private lateinit var buyAdapter: PriceAdapter

    private lateinit var chargeTypeAdapter: PlatformAdapter

    // Latest plan and platform data, null until the load succeeds; the button handler and
    // applyDiscountPrices read it with !!.
    private var response: BuyVipResponse? = null
    // Lazy, so each helper is built only the first time its mode is used to pay.
    private val wechatPayManager: WechatPayManager by lazy { WechatPayManager() }
    private val alipayManager: PayHelper by lazy { PayHelper() }

    private val payViewModel = PayViewModel()

    override fun onCreate() {
        super.onCreate()
        // The binding is set before bindObservers because the observers' callbacks write to the
        // views.
        binding = BuyVipDialogBinding.bind(popupImplView)
        bindObservers()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buy_vip
    }


    private fun setBanner(list: MutableList<PrivilegeBean>) {
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(PrivilegeBannerAdapter(list))
            .setIndicator(CircleIndicator(context))
    }

    // Only modes 1 and 2 start an outside payment; modes 5 and 6 never reach here because they go
    // through recharge.
    private fun pay(activity: Activity, data: PayInfoBean) {
        when (payViewModel.payMode) {
            1 -> { //微信
                wechatPayManager.startPay(activity, data)
            }

            2 -> { //支付宝
                alipayManager.pay(activity, data) { success ->
                    handlePayResult(success)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindObservers() {
        // The data comes back through priceState, which is observed just below.
        payViewModel.load()
        payViewModel.priceState.observeState(this) {
            onSuccess { data ->
                response = data
                populateUi()
                chargeTypeAdapter.notifyDataSetChanged()
            }
        }

        payViewModel.payState.observeState(this) {
            onSuccess { data ->
                pay(context as Activity, data)
            }
        }

        // 微信支付回调，true为支付成功
        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observe(this) {
            // A false result is passed on but changes nothing in handlePayResult.
            handlePayResult(it)
        }

        //支付成功回调
        payViewModel.paySuccessState.observeState(this) {
            onSuccess {
                handlePayResult(true)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateUi() {
        val res = response ?: return

        // Choosing a plan copies its discount onto every platform, redraws the platform list and
        // swaps the banner to that plan's privileges.
        buyAdapter = PriceAdapter(context, res.price) { data ->
            applyDiscountPrices()
            chargeTypeAdapter.notifyDataSetChanged()
            setBanner(data.privilege)
        }


        // The first platform is marked as chosen, but payMode is only changed when the user taps a
        // platform.
        res.platforms?.firstOrNull()?.setChoice(true)
        applyDiscountPrices()


        chargeTypeAdapter = PlatformAdapter(
            context,
            res.info?.diamond,
            res.info?.amount,
            res.platforms
        ) { data ->
            AppLogger.log(LogCategory.recharge, "Recharge BuyVipDialog-->payMode:${payViewModel.payMode}")
            // Unknown type strings leave payMode as it was. The log line above records the mode
            // from before the change.
            when (data.type) {
                "alipay" -> payViewModel.payMode = 2 // 支付宝
                "wxpay" -> payViewModel.payMode = 1 // 微信
                "amountExchange" -> payViewModel.payMode = 6 // 余额
                "diamondExchange" -> payViewModel.payMode = 5 // 钻石
            }
        }

        // If more than one plan is selected, the banner is set once for each and the last one is
        // shown.
        res.price?.forEach { priceBean ->
            if (priceBean != null && priceBean.isSelected) {
                setBanner(priceBean.privilege)
            }
        }

        // Status 2 switches the button label to the renewal text.
        if (res.info?.status == 2) {
            binding.tvBecomeMember.text = "立即续费"
        }

        val recyclerView = binding.recyclerView
        val linearLayoutManager = SafeLinearLayoutManager(
            recyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        linearLayoutManager.isItemPrefetchEnabled = false
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = buyAdapter

        val payTypeList = binding.rvPayType

        val linearLayoutManager2 = SafeLinearLayoutManager(
            payTypeList.context, LinearLayoutManager.VERTICAL, false
        )
        linearLayoutManager2.isItemPrefetchEnabled = false
        payTypeList.layoutManager = linearLayoutManager2
        payTypeList.adapter = chargeTypeAdapter

        binding.tvBecomeMember.nonDoubleClick {
            AppLogger.log(LogCategory.recharge, "Recharge BuyVipDialog-->payMode:${payViewModel.payMode}")
            // Only WeChat and Alipay need an app check, and a missing app stops the order with a
            // toast.
            if (payViewModel.payMode == 1) {
                val shareAPI = UMShareAPI.get(context)
                if (!shareAPI.isInstall(context as? Activity, SHARE_MEDIA.WEIXIN)) {
                    AppLogger.log(LogCategory.recharge, "Recharge BuyVipDialog-->not install wechat")
                    AppToast.show(BaseApplication.instance().getString(R.string.wechat_install_tips))
                    return@nonDoubleClick
                }
            } else if (payViewModel.payMode == 2) {
                val shareAPI = UMShareAPI.get(context)
                if (!shareAPI.isInstall(context as? Activity, SHARE_MEDIA.ALIPAY)) {
                    AppLogger.log(LogCategory.recharge, "Recharge BuyVipDialog-->not install alipay")
                    AppToast.show(BaseApplication.instance().getString(R.string.alipay_install_tips))
                    return@nonDoubleClick
                }
            }

            // Stays 0 when no plan is selected, and if several are selected the last one's id
            // wins.
            var id = 0
            response!!.price?.forEach { priceBean ->
                if (priceBean != null && priceBean.isSelected) {
                    id = priceBean.id
                }
            }
            // Mode 5 sends 2 to recharge, and every other mode, including 6, sends 1.
            if (payViewModel.payMode == 1 || payViewModel.payMode == 2)
                payViewModel.purchase(id, payViewModel.payMode)
            else
                payViewModel.recharge(
                    id,
                    if (payViewModel.payMode == 5) 2 else 1
                )
        }
    }

    private fun handlePayResult(success: Boolean) {
        // On success the session user is marked VIP, BUY_VIP_SUCCESS is posted, and the popup
        // closes before the caller is told.
        if (success) {
            AppSession.instance.userInfo?.setVip(true)
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            AppToast.show("购买成功")
            dismiss()
            onPayResult(success)
        }
    }

    private fun applyDiscountPrices() {
        // Example: if the selected plan has discountPrice 18, every platform's discountPrice
        // becomes 18, and with none selected the platforms are left unchanged.
        val res = response!!
        res.price?.forEach { priceBean ->
            if (priceBean != null && priceBean.isSelected) {
                response!!.platforms?.forEach {
                    it?.discountPrice = priceBean.discountPrice
                }
            }
        }
    }

}
