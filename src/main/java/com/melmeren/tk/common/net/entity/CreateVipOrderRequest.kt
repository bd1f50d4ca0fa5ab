package com.melmeren.tk.common.net.entity

/**
 * Body of /vip/createOrder (topup.PayViewModel): the VIP plan and [Platform.WECHAT_PAY] or
 * [Platform.ALI_PAY].
 */
data class CreateVipOrderRequest(
    val id: Int,
    val payType: String,
)
