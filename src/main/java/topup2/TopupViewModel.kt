/*
 * Runs the diamond top-up screen: it loads goods and the balance, asks the repository for an
 * order, hands the returned pay info to the WeChat or Alipay helper picked by payType, then polls
 * the order state by sn. requestPayInfo clears the old sn and timer, checks that the payment app
 * is installed, and guards itself with paying. Its callback stores sn and calls pay, and the
 * payment helper's callback triggers checkPayState. checkPayState queries once; if the order is
 * not yet paid, it starts a CountDownTimer that queries again every second for pollSeconds
 * seconds. On success it posts payStateResult, refreshes payManager and the goods list, shows a
 * toast, and clears sn and busy.
 */
package topup2

import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.CouponBean
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.net.entity.GoodsResponse
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.net.entity.Platform
import com.melmeren.tk.common.util.AppToast
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.melmeren.tk.mine.R
import app.user.ActivityStack
import app.user.PayHelper
import app.user.PaymentStateStore
import app.user.WechatPayManager
import app.mine.binding.ActivityTopupBinding
import app.mine.binding.ActivityTopupNewBinding
import app.ui.helper.getContextColor
import app.ui.helper.getContextString
import app.repository.TopupRepository
import unnamed.MutableLiveData2
import app.util.CenteredImageSpan
import logging.AppLogger
import logging.LogCategory

class TopupViewModel : BaseViewModel() {

    /**
     * Set in pay from the pay info; it is true only when useHLB equals 1.
     */
    var useHlb = false

    /**
     * Order serial from the pay info response. checkPayState does nothing while it is null, and it
     * is cleared on success, when the timer finishes, and at the start of each new request.
     */
    var sn: String? = null
    var timer: CountDownTimer? = null
    /**
     * Lets requestPayInfo run only one pay info request at a time; its own callback and exchange's
     * callback reset it.
     */
    var paying = false
    var coupon: CouponBean? = null
    var goods: GoodsBean? = null
    /**
     * Only set back to false here on a confirmed payment; while it is true, bindCouponItem shows
     * the tips text instead of the coupon.
     */
    var busy = false

    val payManager by lazy { PaymentStateStore() }
    val aliPay by lazy { PayHelper() }
    val wechatPay by lazy { WechatPayManager() }

    // 结果回调
    val goodsResult = MutableLiveData2<GoodsResponse>()
    val balanceResult = MutableLiveData2<BalanceBean>()
    val payInfoResult = MutableLiveData2<PayInfoBean>() // 支付信息
    val payStateResult = MutableLiveData2<PayInfoBean>() // 支付结果状态

    // 仓库对象
    val repository by lazy { TopupRepository() }

    //轮询查询结果时长
    val pollSeconds = 8

    //支付渠道
    var payType: String? = ""

    fun setDiamondText(textView: TextView, showText: String) {
        // The last of the two appended spaces becomes the icon anchor, so "abc" becomes length 5
        // with the span on index 4, and the other space is a gap before the icon.
        val ss = SpannableString("$showText  ")
        val diamondIndex = ss.length - 1
        val drawable = ContextCompat.getDrawable(textView.context, R.mipmap.ic_diamond_20)
        // ImageSpan sizes the image by the drawable bounds, so without this the icon would take no
        // space.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable?.let {
            ss.setSpan(CenteredImageSpan(it, ImageSpan.ALIGN_CENTER), diamondIndex, diamondIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The text is set only when the drawable loads; otherwise the TextView keeps its old
            // text.
            textView.text = ss
        }
    }


    fun bindExchangeButton(binding: ActivityTopupNewBinding, it: GoodsBean) {
        // For example, num 60 and awardDiamond 6 give "立即支付 得60+6", followed by the diamond icon.
        var text = "立即支付 得${it.num}"
        if(it.awardDiamond > 0){
            text += "+${it.awardDiamond}"
        }
        setDiamondText(binding.button, text)
    }


    fun bindPayOption(binding: ActivityTopupBinding, goodsBean: GoodsBean) {
        val itemGoldPay = binding.radioGroup.findViewById<RadioButton>(R.id.itemGoldPay)
        itemGoldPay?.let {
            // Arguments go left, top, right, bottom. Top and bottom are kept, the left is the
            // wallet icon, and the right shows the selector only when the goods can be exchanged.
            itemGoldPay.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.mipmap.ic_wallet_gold_24),
                itemGoldPay.compoundDrawables[1], // 上方的图标
                ContextCompat.getDrawable(binding.root.context, if (goodsBean.canExchange()) R.drawable.selector_small else R.mipmap.ic_noselect_small), // 右侧的图标
                itemGoldPay.compoundDrawables[3] // 下方的图标
            )
        }
    }

    fun checkPayState() {
        // Cancels any earlier timer so that two polling loops never run for the same order.
        timer?.cancel()
        sn?.let { sn ->
            launch(requestBlock = {
                repository.queryPayState(sn)
            }, resultCallback = {
                if (it.isSuccess && it.data?.isPaySuccess == true) {
                    payStateResult.value = it
                    payManager.refresh()
                    getGoodsList()
                    ActivityStack.instance.currentActivity()?.let {
                        AppToast.show(it.getString(R.string.topup_success))
                    }
                    this.sn = null
                    busy = false
                } else {
                    // With pollSeconds at 8 this runs for 8000 ms and ticks every 1000 ms, so
                    // there are about eight more queries.
                    timer = object : CountDownTimer(pollSeconds * 1000L, 1000) {
                        override fun onFinish() {
                            // After the time runs out, sn is cleared so later checkPayState calls
                            // do nothing; busy is not reset here.
                            this@TopupViewModel.sn = null
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Each tick launches a request without waiting for the last one. It
                            // uses the sn captured above, so every tick queries the same order.
                            launch(requestBlock = {
                                repository.queryPayState(sn)
                            }, resultCallback = { res ->
                                if (res.isSuccess && res.data?.isPaySuccess == true) {
                                    payStateResult.value = res
                                    payManager.refresh()
                                    getGoodsList()
                                    ActivityStack.instance.currentActivity()?.let {
                                        AppToast.show(it.getString(R.string.topup_success))
                                    }
                                    // Stops the remaining ticks once payment is confirmed.
                                    timer?.cancel()
                                    this@TopupViewModel.sn = null
                                    busy = false
                                }
                            })
                        }
                    }
                    timer?.start() // 调用 start 方法开始计时器

                }
            })
        }
    }

    fun pay(activity: Activity, bean: PayInfoBean) {
        useHlb = bean.useHLB == 1
        // Any other payType starts no payment, so checkPayState never runs.
        when (payType) {
            Platform.WECHAT_PAY -> {
                wechatPay.startPay(activity, bean, onPayResult = { payChange ->
                    if (payChange){
                        checkPayState()
                    }
                })
            }

            Platform.ALI_PAY -> {
                aliPay.pay(activity, bean, onPayResult = { payChange ->
                    if (payChange){
                        checkPayState()
                    }
                })
            }
        }
    }


    fun bindCouponItem(binding: ActivityTopupBinding) {
        // The coupon text in red shows only when not busy and a coupon is set; every other case
        // shows the grey tips text.
        if (!busy && coupon != null) {
            binding.itemCoupon.setContent(coupon?.diamondText ?: "")
            binding.itemCoupon.setContentTextColor(
                binding.root.context.getContextColor(R.color.color_FF5252)
            )
        } else {
            binding.itemCoupon.setContent(
                binding.root.context.getContextString(R.string.topup_coupon_tips)
            )
            binding.itemCoupon.setContentTextColor(
                binding.root.context.getContextColor(R.color.color_BCBCBD)
            )
        }
    }

    /**
     * Posts into goodsResult, the same stream as getGoodsList, so observers see the exchange
     * result as a goods update.
     */
    fun exchange(goodsId: Int) {
        launch(requestBlock = {
            repository.exchange(goodsId)
        }, resultCallback = {
            goodsResult.value = it
            paying = false
            if (it.isSuccess) {
                val message = BaseApplication.instance.getString(R.string.topup_success)
                AppToast.show(message)
            }
        })
    }

    fun getBalance() {
        launch(requestBlock = {
            repository.fetchBalance()
        }, resultCallback = {
            balanceResult.value = it
        })
    }

    fun getGoodsList() {
        launch(requestBlock = {
            repository.getGoodsList()
        }, resultCallback = {
            goodsResult.value = it
        })
    }


    /**
     * 请求支付
     */
    fun requestPayInfo(activity: Activity, goodsId: Int, couponBean: CouponBean? = null) {
        // Drops the previous order and stops its polling before a new order is made.
        sn = null
        timer?.cancel()
        if (payType == Platform.WECHAT_PAY) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                AppToast.show(activity.getString(R.string.wechat_install_tips))
                AppLogger.log(LogCategory.recharge, "Recharge Topup-->not install wechat")
                return
            }

        } else if (payType == Platform.ALI_PAY) {
            if (!aliPay.isAlipayInstalled(activity)) {
                AppToast.show(activity.getString(R.string.alipay_install_tips))
                AppLogger.log(LogCategory.recharge, "Recharge Topup-->not install aliPay")
                return
            }
        }

        // A call made while a request is in flight is ignored without notice.
        if (!paying) {
            paying = true
            if (payType == Platform.WECHAT_PAY || payType == Platform.ALI_PAY) {
                launch(requestBlock = {
                    repository.getPayInfo(
                        goodsId, payType ?: "", couponBean?.id?.toString() ?: ""
                    )
                }, resultCallback = {
                    payInfoResult.value = it
                    if (it.isSuccess) {
                        // Keeps the order serial so checkPayState can poll it after the payment
                        // app reports back.
                        sn = it.data?.sn ?: ""
                        it.data?.let { bean ->
                            pay(activity, bean)
                        }
                    }
                    paying = false
                })
            } else {
                // Other pay types make no request and just release the flag.
                paying = false
            }
        }
    }
}
