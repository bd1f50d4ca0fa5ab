/*
 * Parses the nested reply; the field names match the JSON keys, so renaming them breaks parsing.
 */
package com.melmeren.tk.common.net.entity

/**
 * The "result" JSON of a failed Alipay payment; sub_msg is shown to the user.
 */
data class AlipayResultBean(
    val alipay_trade_app_pay_response: AlipayTradeAppPayResponse = AlipayTradeAppPayResponse()
) {
    data class AlipayTradeAppPayResponse(val sub_msg: String? = null)
}
