package com.melmeren.tk.common.net.entity

/**
 * A withdrawal: the product id and the pay type ("wxpay", "alipay" or "bankpay").
 */
data class DrawApply(
    val id: Int,
    val payType: String
)
