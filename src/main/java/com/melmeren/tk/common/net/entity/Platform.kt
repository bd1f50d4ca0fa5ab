/*
 * Describes one payment or withdrawal method; callers compare type with the companion constants.
 */
package com.melmeren.tk.common.net.entity

/**
 * A way to pay or withdraw: type is e.g. [WECHAT_PAY] or [ALI_PAY]; name is its label, or the
 * bound account's name on the withdrawal page (empty when none is bound).
 */
data class Platform(
    val type: String = "",
    val name: String? = null
) {
    companion object {
        const val WECHAT_PAY = "wxpay"
        const val ALI_PAY = "alipay"
    }
}
