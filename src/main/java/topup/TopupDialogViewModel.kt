/*
 * Runs the top-up dialog's purchase flow. It loads goods, asks the server to create an order, and
 * passes the returned payment info to the WeChat or Alipay wrapper. It then asks the server
 * whether that order was paid. The path is pay → doPay → startPay → checkPayState, and
 * checkPayState falls back to a PayStateTimer that keeps querying the same order number for a few
 * seconds. orderSn, payInProgress and countDownTimer are shared between these steps and the timer.
 * exchange is a separate path that redeems goods with no SDK payment.
 */
package topup

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.user.ActivityStack
import app.user.PayHelper
import app.user.PaymentStateStore
import app.user.WechatPayManager
import app.util.JsonHelper
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.dialog.LoadingDialog
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.CouponBean
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.net.entity.GoodsResponse
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.Platform
import com.melmeren.tk.common.util.AppToast
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import logging.AppLogger
import logging.LogCategory
import app.repository.TopupRepository
import unnamed.MutableLiveData2

class TopupDialogViewModel : BaseViewModel() {

    /**
     * Holds the latest response from loadGoodsList; each call replaces it.
     */
    val goodsListLiveData = MutableLiveData2<GoodsResponse>()

    /**
     * Length of the fallback polling window: checkPayState turns 8 into 8 * 1000 = 8000 ms for
     * PayStateTimer, whose 1000 ms tick queries about once per second.
     */
    val pollIntervalSeconds = 8

    /**
     * Set to true when the server confirms payment or a redeem succeeds; nothing in this class
     * sets it to false.
     */
    val paySuccess = MutableLiveData<Boolean>()

    /**
     * Says whether the order request itself succeeded, not whether money was paid.
     */
    val payResult = MutableLiveData<Boolean>()

    var payType: String? = ""

    /** 支付下单请求进行中时为true，防止重复提交 */
    var payInProgress = false

    /**
     * Order being confirmed; cleared at the start of pay, on confirmed payment and when the timer
     * finishes, and checkPayState does nothing while it is null.
     */
    var orderSn: String? = null

    val repository by lazy { TopupRepository() }

    val stateHolder by lazy { PaymentStateStore() }

    val wechatPayer by lazy { WechatPayManager() }

    val aliPayer by lazy { PayHelper() }

    var selectedGoods: GoodsBean? = null

    var countDownTimer: CountDownTimer? = null

    /**
     * Service type used to reload goods after a confirmed payment; null skips the reload.
     */
    var refreshId: Int? = null

    /**
     * Loading dialog shown while the order request runs, dismissed in that request's result
     * callback.
     */
    @SuppressLint("StaticFieldLeak")
    var popupView: BasePopupView? = null

    /**
     * 订单支付状态轮询计时器，每秒查询一次支付结果
     */
    class PayStateTimer(private val viewModel: TopupDialogViewModel, private val orderSn: String, millis: Long) : CountDownTimer(millis, 1000) {

        /**
         * Once the window ends unconfirmed, the order number is dropped so a later checkPayState
         * makes no query.
         */
        override fun onFinish() {
            viewModel.orderSn = null
        }

        /**
         * Each tick starts its own query for the order number captured at construction, not the
         * view model's current orderSn.
         */
        override fun onTick(millisUntilFinished: Long) {
            viewModel.launch({
                viewModel.repository.queryPayState(orderSn)
            }, {
                it.data?.let { r ->
                    if (it.isSuccess() && r.isPaySuccess()) {
                        viewModel.payInProgress = false
                        viewModel.paySuccess.value = true
                        viewModel.stateHolder.refresh()
                        viewModel.refreshId?.let { id ->
                            viewModel.loadGoodsList(id)
                        }

                        ActivityStack.instance.currentActivity()?.let { dialog ->
                            AppToast.show(dialog.getString(R.string.topup_success))
                        }

                        // The timer cancelled here is normally this one, so no further ticks fire
                        // after success.
                        viewModel.countDownTimer?.cancel()
                        viewModel.orderSn = null
                    }
                }
            })
        }
    }

    /**
     * Redeems without an SDK step; payInProgress is cleared whatever the result, and only success
     * publishes paySuccess and shows the toast.
     */
    fun exchange(goodsId: Int) {
        launch({
            repository.exchange(goodsId)
        }, {
            payInProgress = false
            if (it.isSuccess()) {
                paySuccess.value = true
                AppToast.show(BaseApplication.getInstance().getString(R.string.topup_success))
            }
        })
    }

    fun loadGoodsList(serviceType: Int) {
        launch({
            repository.getGoodsList(serviceType)
        }, {
            goodsListLiveData.value = it
        })
    }

    /**
     * Any payType other than the two platforms does nothing; only a successful SDK callback goes
     * on to checkPayState, where the server's answer decides success.
     */
    fun startPay(activity: Activity, info: PayInfoBean) {
        if (payType == Platform.WECHAT_PAY) {
            wechatPayer.startPay(activity, info) { success ->
                if (success) {
                    checkPayState()
                }
            }
        } else if (payType == Platform.ALI_PAY) {
            // Alipay uses the top activity from ActivityStack, not the activity passed in; with
            // none, nothing starts.
            ActivityStack.instance.topActivity()?.let {
                aliPayer.pay(it, info) { success ->
                    if (success) {
                        checkPayState()
                    }
                }
            }
        }
    }

    fun checkPayState() {
        // Cancelling first keeps an earlier poller from running alongside the one this call may
        // start.
        countDownTimer?.cancel()
        orderSn?.let {
            launch({ repository.queryPayState(it) }, { respond ->
                val r = respond.data
                if (respond.isSuccess() && r != null && r.isPaySuccess()) {
                    payInProgress = false
                    paySuccess.value = true
                    stateHolder.refresh()
                    refreshId?.let { id ->
                        loadGoodsList(id)
                    }

                    ActivityStack.instance.currentActivity()?.let { dialog ->
                        AppToast.show(dialog.getString(R.string.topup_success))
                    }

                    orderSn = null
                } else {
                    // Reached both when the query failed and when the order is not yet paid.
                    countDownTimer = PayStateTimer(this, it, pollIntervalSeconds * 1000L)
                    countDownTimer?.start()
                }
            })
        }
    }

    fun pay(activity: Activity, goodsId: Int, coupon: CouponBean? = null) {
        // Clears the previous order number so it is not confirmed again by this purchase.
        orderSn = null
        if (payType == Platform.WECHAT_PAY) {
            // A missing app ends with a log, a toast and no order request.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                AppLogger.log(LogCategory.recharge, "Recharge TopupDialogViewModel-->not install wechat")
                AppToast.show(activity.getString(R.string.wechat_install_tips))
                return
            }
        } else if (payType == Platform.ALI_PAY) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.ALIPAY)) {
                AppLogger.log(LogCategory.recharge, "Recharge TopupDialogViewModel-->not install alipay")
                AppToast.show(activity.getString(R.string.alipay_install_tips))
                return
            }
        }

        fun doPay() {
            // Repeated taps while an order request is running return at once.
            if (payInProgress) return

            payInProgress = true
            // An unknown payType, such as null, resets the flag and shows no dialog.
            if (payType != Platform.WECHAT_PAY && payType != Platform.ALI_PAY) {
                payInProgress = false
                return
            }

            popupView = LoadingDialog.show(activity, activity.getString(R.string.pay_is_check))
            launch({
                // A null payType or missing coupon is sent as an empty string; the coupon id is
                // sent as text.
                repository.getPayInfo(goodsId, payType ?: "", coupon?.id?.toString() ?: "")
            }, {
                payInProgress = false
                if (it.isSuccess()) {
                    // Stored before startPay because the SDK callback's checkPayState reads it.
                    orderSn = it.data?.sn ?: ""
                    payResult.value = true
                    it.data?.let { info -> startPay(activity, info) }
                } else {
                    payResult.value = false
                }
                AppLogger.log(LogCategory.recharge, "Recharge Topup-->payBtn>result:${JsonHelper.toJson(it.data)}")
                // Dismissed after both success and failure, after startPay has been called.
                popupView?.dismiss()
            })
        }

        doPay()
    }

}
