package com.melmeren.tk.common.net.entity

/**
 * Body of /vip/exchange (topup.PayViewModel): the VIP plan, paid with gold (type 1) or diamonds
 * (type 2).
 */
data class DiamondGoldVipOrderRequest(
    val id: Int,
    val type: Int,
)
