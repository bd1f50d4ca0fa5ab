/*
 * Starts a payment for a PayInfoBean, either by opening the order string as a URI or through the
 * Alipay SDK, and reports the outcome. When useHLB is 1, the order is handed to an ACTION_VIEW
 * intent. Otherwise a GlobalScope coroutine logs the bean, blocks on PayTask.payV2 and maps
 * resultStatus from the returned map to a callback or a toast. isAlipayInstalled checks whether
 * any activity resolves the alipays scheme.
 */
package app.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alipay.sdk.app.PayTask
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.AlipayResultBean
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.util.AppToast
import log.Logger
import logging.AppLogger
import logging.LogCategory
import app.util.JsonHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 支付宝支付
 */
class PayHelper {

    /**
     * 唤起支付宝支付
     * @param bean 支付信息
     * @param onPayResult 支付成功回调
     */
     fun pay(activity: Activity, bean:PayInfoBean, onPayResult: (success: Boolean) -> Unit = {}) {
        // Only the value 1 takes the intent branch; any other value, including 0, goes to the SDK
        // path.
        if (bean.useHLB == 1) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bean.order));
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            GlobalScope.launch {
                AppLogger.log(
                    LogCategory.recharge,
                    "Recharge AlipayManager-->bean:${
                        JsonHelper.toJson(
                            bean
                        )
                    }"
                )
                // This runs on the coroutine's default background dispatcher rather than the
                // caller's thread, and the call blocks until the SDK returns its result map.
                val result = PayTask(activity).payV2(bean.order, true)
                AppLogger.log(
                    LogCategory.recharge,
                    "Recharge AlipayManager-->result:${JsonHelper.toJson(result)}"
                )
                val resultStatus = result["resultStatus"]
                val memo = result["memo"]
                // Only "9000" calls onPayResult, and only ever with true; "6001" shows the
                // pay_cancel string, and every other status falls through to the memo text.
                when (resultStatus) {
                    "9000" -> onPayResult.invoke(true)
                    "6001" -> AppToast.show(BaseApplication.instance.getString(R.string.pay_cancel))
                    else -> {
                        if (!memo.isNullOrBlank()) {
                            AppToast.show(memo)
                        } else {
                            // With no memo, the result JSON is parsed and its
                            // alipay_trade_app_pay_response.sub_msg is shown; if the result is
                            // blank, no message appears at all.
                            val resultStr = result["result"]
                            if (!resultStr.isNullOrBlank()) {
                                val resultBean = JsonHelper.fromJson(
                                    resultStr,
                                    AlipayResultBean::class.java
                                )
                                AppToast.show(resultBean?.alipay_trade_app_pay_response?.sub_msg)
                            }
                        }
                    }
                }
                Logger.log("AlipayManager", result.toString())
            }
        }
    }

    /**
     * 判断是否安装支付宝
     */
    fun isAlipayInstalled(context: Context):Boolean{
        try {
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW,uri)
            // resolveActivity gives null when no installed activity handles the alipays URI, so
            // false means there is no handler.
            var componentName = intent.resolveActivity(context.packageManager)
            return componentName != null
        }catch (e : Exception){
            e.printStackTrace()
        }
        return false
    }
}
