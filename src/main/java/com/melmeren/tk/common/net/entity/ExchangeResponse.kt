package com.melmeren.tk.common.net.entity

/**
 * Reply of /money/productlist and /money/exchangeV2: the diamond packages gold can buy (price in
 * 金币), the gold balance (amount) and the diamond balance.
 */
class ExchangeResponse(
    val products: List<GoodsBean> = emptyList(),
    val amount: String? = null,
    val diamond: String? = null,
)
