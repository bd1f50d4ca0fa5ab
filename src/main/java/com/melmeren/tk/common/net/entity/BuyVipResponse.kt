package com.melmeren.tk.common.net.entity

/**
 * The VIP purchase page: the plans, the ways to pay and the user's balances.
 */
data class BuyVipResponse(
    val price: List<PriceBean>? = null,
    val platforms: List<PlatFormBean>? = null,
    val info: Info? = null,
) {
    /**
     * diamond and amount are the user's balances as number strings; status 2 means already VIP.
     */
    data class Info(
        val diamond: String? = null,
        val amount: String? = null,
        val status: Int = 0,
    )
}
