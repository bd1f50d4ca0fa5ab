/*
 * Fetches the Alipay authorization sign and binds a third-party account by sending the
 * authorization code, the type and the device id from WatchManUtil. Both calls run inside
 * BaseRepo's request block and return an ApiResponse.
 */
package data

import app.base.BaseRepo
import app.net.ApiClient
import app.util.WatchManUtil
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AlipayAuthSign
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.ThirdLoginRequest

/**
 * 账号绑定：支付宝授权签名与第三方账号绑定
 */
class Repository : BaseRepo() {

    suspend fun alipayAuth(): ApiResponse<AlipayAuthSign> = request {
        ApiClient.userApi.getAlipayAuthSign()
    }

    /**
     * type: 1 微信, 2 QQ, 4 微博, 5 支付宝；userId 只有微博有，绑定请求里没有它的字段
     */
    suspend fun thirdBind(code: String, type: Int, userId: String = ""): ApiResponse<MyDetailBean> = request {
        ApiClient.userApi.bindThirdParty(ThirdLoginRequest(code = code, type = type, deviceId = WatchManUtil.getDeviceId2()))
    }
}
