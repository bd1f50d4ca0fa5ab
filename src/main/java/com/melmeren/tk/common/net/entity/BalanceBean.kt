package com.melmeren.tk.common.net.entity

/**
 * The user's balance as display text: diamond (钻石) and amount (金币).
 */
data class BalanceBean(
    val diamond: String? = null,
    val amount: String? = null
)
