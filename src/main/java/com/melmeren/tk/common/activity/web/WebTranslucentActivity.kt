/*
 * Hosts an H5 page in a WebView with a title bar drawn over it, and runs VIP purchases started
 * from that page. Intent extras set the URL and choose whether the page sits under a transparent
 * status bar. initObserve configures the WebView through mainViewModel and loads the resolved URL,
 * while initListener connects back, payment and refresh events from LiveEventBus. A purchase goes
 * from chooserViewModel.payState to launchPay, and its result reaches handleVipPurchase, which
 * refreshes the page. AppSession.isCallPage is set in initObserve and reset in onDestroy, so it
 * holds only while this page is alive.
 */
package com.melmeren.tk.common.activity.web

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.bootstrap.WebUrls
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.dialog.BuyVipDialog
import com.melmeren.tk.common.net.entity.H5Bean
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.util.AppToast
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import renbetor.H5JsBridge
import app.ui.helper.getStatusBarHeight
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.binding.ActivityWebTranslucentBinding
import androidx.core.view.WindowCompat

/**
 * 透明状态栏 WebView 页面
 *
 * 支持透明状态栏、微信/支付宝支付、VIP 购买等功能。
 *
 * ## 路由
 * ```
 * ARouter.getInstance()
 *     .build("/common/webTranslucent")
 *     .withString("INFO_KEY", url)
 *     .withBoolean("isImmersive", true) // 是否透明状态栏（默认 true）
 *     .navigation()
 * ```
 */
@Route(path = "/common/webTranslucent")
class WebTranslucentActivity : BaseWebActivity<ActivityWebTranslucentBinding>() {

    // ==================== 属性 ====================

    /**
     * 滚动时是否同时切换标题栏的过滤色
     */
    var filterEnabled: Boolean = false

    // ==================== Intent 参数 ====================

    private val infoKey: String? by lazy { intent.getStringExtra("INFO_KEY") }

    /**
     * Defaults to true when the extra is missing. The same value is passed to setupWebView as
     * isShowTitle.
     */
    private val immersive: Boolean by lazy { intent.getBooleanExtra("isImmersive", true) }


    // ==================== UI 初始化 ====================

    override fun createBinding(): ActivityWebTranslucentBinding {
        return ActivityWebTranslucentBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun initView() {
        super.initView()
        // Pads the title bar by the status bar height so its contents sit below the status bar it
        // overlaps.
        binding.titleBar.setPadding(0, this.getStatusBarHeight(), 0, 0)
        if (!immersive) {
            kotlin.runCatching {
                // post runs after layout, so the title bar height is measured and already includes
                // the padding set above. The WebView's top margin then starts the page below the
                // bar.
                binding.titleBar.post {
                    (binding.webView.layoutParams as RelativeLayout.LayoutParams).apply {
                        topMargin = binding.titleBar.height
                        binding.webView.layoutParams = this
                    }
                }
            }
        }
    }

    // ==================== ViewModel 观察 ====================

    override fun initObserve() {
        super.initObserve()
        // True only when INFO_KEY equals the VIP recharge URL exactly; any other URL, or a missing
        // extra, gives false.
        AppSession.instance.isCallPage = infoKey == WebUrls.getVipRechargeUrl()
        val loadUrl = mainViewModel.resolveUrl(infoKey)
        mainViewModel.setupWebView(
            activity = this,
            webView = binding.webView,
            titleView = binding.titleBar,
            error = binding.layoutError.llRoot,
            progressBarView = binding.progressBar,
            isShowTitle = immersive,
        )
        mainViewModel.loadUrl(binding.webView, loadUrl)
        mainViewModel.bindCallback(fileChooserCallback)
    }

    // ==================== 事件处理 ====================

    override fun initListener() {
        binding.titleBar.setIvBackClick { onBackPressed() }

        // Any ON_H5_BACK_PRESSED event closes the page, whatever its payload.
        LiveEventBus.get<Boolean>("ON_H5_BACK_PRESSED").observe(this) {
            finish()
        }

        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT").observe(this) { success ->
            handleVipPurchase(success)
        }

        // 处理H5发起的VIP充值事件
        LiveEventBus.get<H5Bean>("H5_VIP_CHARGE").observe(this) { bean ->
            if (bean.renewVip) {
                // A renewal opens the VIP dialog and refreshes the page only on success. Other
                // charges start a purchase, whose outcome arrives later through payState.
                BuyVipDialog.show(this) { success ->
                    if (success) H5JsBridge.refreshData(binding.webView)
                }
            } else {
                chooserViewModel.setPayMethod(bean.payMethod)
                chooserViewModel.startPurchase(
                    goodsId = bean.goodsId,
                    payMethod = bean.payMethod
                )
            }
        }

        // 刷新H5页数据
        LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").observe(this) {
            H5JsBridge.refreshData(binding.webView)
        }

        binding.titleBar.setRightMoreClick { }

        binding.layoutError.reloadBtn.nonDoubleClick {
            binding.webView.reload()
            // Hides the error layout as soon as the reload starts, without waiting for the load
            // result.
            binding.layoutError.llRoot.visibility = View.GONE
        }

        // The bar is transparent at scrollY 0 or 1 and white from 2 on. The filter colour changes
        // with it only when filterEnabled is set.
        binding.webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.titleBar.setBackgroundColor(
                ContextCompat.getColor(
                    this@WebTranslucentActivity,
                    if (scrollY > 1) R.color.white else R.color.transparent
                )
            )
            if (filterEnabled) binding.titleBar.setFilterColor(if (scrollY > 1) R.color.color_222222 else R.color.white)
        }

        chooserViewModel.payState.observeState(this) {
            onSuccess { launchPay(this@WebTranslucentActivity, it) }
        }
        // Status bar icons follow the light/dark value emitted by mainViewModel.
        mainViewModel.lightStatus().observe(this) { WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = it }
        LiveEventBus.get<Boolean>("REPORT_SUCCESS").observe(this) {
            // 举报成功后加载解析后的举报记录链接
            mainViewModel.loadUrl(binding.webView, mainViewModel.resolveUrl(WebUrls.getReportRecordUrl()))
        }
    }

    private fun handleVipPurchase(success: Boolean) {
        if (success) {
            // Nothing is marked when userInfo is null, but the event, toast and refresh still run.
            // A failed payment does nothing at all.
            AppSession.instance.userInfo?.isVip = true
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            AppToast.show("购买成功")
            // 主动刷新，H5页面会在 onResume 时也自动刷新
            H5JsBridge.refreshData(binding.webView)
        }
    }

    // ==================== 支付处理 ====================
    /**
     * 启动支付
     * @param bean 支付信息
     */
    private fun launchPay(activity: Activity, bean: PayInfoBean) {
        // payType 1 needs WeChat and payType 2 needs Alipay to be installed; return stops before
        // any payment starts. Any other payType passes both whens and nothing happens.
        when (chooserViewModel.payType) {
            1 -> if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                AppToast.show(BaseApplication.instance.getString(R.string.wechat_install_tips)); return
            }

            2 -> if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.ALIPAY)) {
                AppToast.show(BaseApplication.instance.getString(R.string.alipay_install_tips)); return
            }
        }
        when (chooserViewModel.payType) {
            1 -> webHelper.startPay(this, bean)
            // Only the Alipay path gets a result callback here. For payType 1, handleVipPurchase
            // is reached in this class only through the WECHAT_PAY_RESULT observer.
            2 -> chooserHelper.pay(activity, bean) { handleVipPurchase(it) }
        }
    }

    // ==================== 生命周期 ====================

    override fun onBackPressed() {
        // contains is a substring test, so any URL that includes the mall URL closes on back.
        // Other pages close only when handleBack returns true.
        if (infoKey?.contains(WebUrls.getMallUrl()) == true) finish()
        else if (mainViewModel.handleBack(binding.webView)) finish()
    }

    override fun onDestroy() {
        // The WebView is released before super.onDestroy runs.
        mainViewModel.releaseWebView(binding.webView)
        // Cleared here because this page is what set it in initObserve.
        AppSession.instance.isCallPage = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume refreshes H5 data except one where fileChooserEnabled is set. The reset
        // below means only that single resume is skipped.
        if (!fileChooserEnabled) H5JsBridge.refreshData(binding.webView)
        // 无论是否刷新，都重置标志
        fileChooserEnabled = false
    }
}
