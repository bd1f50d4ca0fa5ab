package com.melmeren.tk.common.net.entity

/**
 * A withdrawal product: amount 元 for goldCoin 金币; canWithdraw 1 when it may be picked.
 */
data class Product(
    val id: Int = 0,
    val amount: String? = null,
    val goldCoin: String? = null,
    val tag: String? = null,
    val canWithdraw: Int = 0,
)
