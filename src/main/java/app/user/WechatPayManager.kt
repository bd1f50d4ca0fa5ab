/*
 * Starts a WeChat payment in one of three ways chosen from PayInfoBean: a view intent for the
 * order link, a mini program launch, or an in-app PayReq. Results come back later through the
 * companion: handlePayResponse reads the SDK's BaseResp, and handlePayResultMsg reads a JSON
 * message with a code field. Both post true or false on the "WECHAT_PAY_RESULT" LiveEventBus key.
 * The caller's callback lives in a companion field shared by all instances. startPay must
 * therefore run before a result arrives, and a new startPay replaces any callback still pending.
 */
package app.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.bootstrap.ServerConfig
import app.util.JsonHelper
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.PayInfoBean
import com.melmeren.tk.common.util.AppToast
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import logging.AppLogger
import logging.LogCategory

/**
 * 微信支付调起器。
 *
 * `api.sendReq(req)` 只是把请求交给微信，结果经 [handlePayResponse] / [handlePayResultMsg]
 * 通过 LiveEventBus 广播出去；支付成功时还会调用发起方登记的回调。
 */
class WechatPayManager {

    /**
     * @param bean 后端返回的支付参数（小程序支付用 appid/path；
     *             App 支付用 appid/partnerid/prepayid/wxpackage/... 字段）。
     * @param onPayResult 支付成功后以 true 回调一次。
     */
    fun startPay(
        activity: Activity,
        bean: PayInfoBean,
        onPayResult: (Boolean) -> Unit = {}
    ) {
        // 登记本次支付的结果回调，成功后由 companion 调用并清空。
        payResultCallback = onPayResult
        AppLogger.log(
            LogCategory.recharge,
            "Recharge WechatPayManager-->bean:${JsonHelper.gson().toJson(bean)}"
        )
        val api = WXAPIFactory.createWXAPI(
            BaseApplication.instance,
            "YOUR_WECHAT_APP_ID",
            true
        )
        // A useHLB of 1 picks the link or mini program path; any other value, including 0, uses
        // direct App pay through PayReq.
        if (bean.useHLB == 1) {
            // cps == 1 时用外部链接打开订单地址，否则拉起小程序。
            if (bean.cps == 1) {
                // If starting the activity throws, the error is only printed and the method still
                // returns, so nothing is posted and the callback stays registered.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(bean.order))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This path returns before any SDK request is sent.
                return
            } else {
                val miniProgramReq = WXLaunchMiniProgram.Req().apply {
                    userName = bean.appid // 原始ID （必填）
                    path = bean.path // 拉起小程序页面的可带参路径, 不填默认拉起小程序首页
                    miniprogramType =
                        if (ServerConfig.instance.isTestEnv) 0 else 2 // 可选打开 开发版，体验版和正式版
                }

                // The returned value is only logged and does not affect control flow.
                val result = api.sendReq(miniProgramReq)
                AppLogger.log(
                    LogCategory.recharge,
                    "Recharge WechatPayManager-->result:${JsonHelper.gson().toJson(result)}"
                )
            }
        } else {
            val request = PayReq().apply {
                appId = bean.appid
                partnerId = bean.partnerid
                prepayId = bean.prepayid
                packageValue = bean.wxpackage
                nonceStr = bean.noncestr
                timeStamp = bean.timestamp
                sign = bean.sign
            }
            val result = api.sendReq(request)
            AppLogger.log(
                LogCategory.recharge,
                "Recharge WechatPayManager-->result:${JsonHelper.gson().toJson(result)}"
            )
        }
    }

    companion object {
        // 单次发起微信支付的结果回调；支付成功时调用一次后立刻置空。
        var payResultCallback: ((Boolean) -> Unit)? = null

        fun handlePayResultMsg(msg: String) {
            // A message that is not a JSON object, or that has no integer code, throws here;
            // nothing in this method catches it.
            val jsonObj = JsonParser.parseString(msg).asJsonObject
            val code = jsonObj.get("code").asInt //成功状态码 200
            // Example: {"code":200} posts true and consumes the callback; {"code":500} posts
            // false, shows the cancel toast and leaves the callback registered.
            if (code == 200) {
                LiveEventBus.get<Any>("WECHAT_PAY_RESULT").post(true)
                payResultCallback?.invoke(true)
                // Because the field is cleared, a repeated success posts to the bus again but does
                // not re-run the caller's callback.
                payResultCallback = null
            } else {
                LiveEventBus.get<Any>("WECHAT_PAY_RESULT").post(false)
                AppToast.show(BaseApplication.instance.getString(R.string.pay_cancel))
            }
        }

        fun handlePayResponse(res: BaseResp) {
            AppLogger.log(
                LogCategory.recharge,
                "Recharge WechatPayManager-->onResponse:${JsonHelper.gson().toJson(res)}"
            )
            // The callback is invoked only on ERR_OK and is never called with false by either
            // handler.
            when (res.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    LiveEventBus.get<Any>("WECHAT_PAY_RESULT").post(true)
                    payResultCallback?.invoke(true)
                    payResultCallback = null
                }

                // Only a user cancel shows the toast; other error codes post false silently.
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    LiveEventBus.get<Any>("WECHAT_PAY_RESULT").post(false)
                    AppToast.show(BaseApplication.instance.getString(R.string.pay_cancel))
                }

                else -> {
                    LiveEventBus.get<Any>("WECHAT_PAY_RESULT").post(false)
                }
            }
        }
    }
}
