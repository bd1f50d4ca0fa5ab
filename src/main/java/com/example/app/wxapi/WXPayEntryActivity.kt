/*
 * Receives the WeChat pay callback, forwards the response to WechatPayManager and finishes.
 * Requests are closed without handling, and intents the SDK cannot handle close the activity at
 * once.
 */
package com.example.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.user.WechatPayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 App 支付的回调页（微信要求位于 <applicationId>.wxapi）：结果交给 WechatPayManager
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads see this callback, not the first one.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Forwarding happens before finish, so the manager gets each pay result even though the
        // page closes.
        WechatPayManager.handlePayResponse(resp)
        finish()
    }
}
