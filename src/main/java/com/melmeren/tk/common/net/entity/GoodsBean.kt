/*
 * canExchange keeps the server's 0/1 value. canExchange() reads it as a Boolean and is true only
 * for exactly 1.
 */
package com.melmeren.tk.common.net.entity

/**
 * A diamond package: num diamonds plus awardDiamond extra for price (元, or 金币 when exchanged).
 * isSelected marks the package picked first; canExchange 1 when the gold balance covers it.
 */
data class GoodsBean(
    val id: Int = 0,
    val num: Int = 0,
    val awardDiamond: Int = 0,
    val price: String = "",
    val tag: String? = null,
    val tagIcon: String? = null,
    val isSelected: Boolean = false,
    val canExchange: Int = 0,
) {
    fun canExchange(): Boolean = canExchange == 1
}
