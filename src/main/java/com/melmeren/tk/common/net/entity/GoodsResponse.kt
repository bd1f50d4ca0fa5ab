package com.melmeren.tk.common.net.entity

/**
 * The diamond packages on sale, the ways to pay and the way picked by default.
 */
data class GoodsResponse(
    val products: List<GoodsBean> = emptyList(),
    val platforms: List<Platform>? = null,
    val defaultPay: String? = null,
)
