package com.melmeren.tk.common.net.entity

/**
 * One VIP plan. Prices are number strings; isSelected is the client's pick; privilege lists what
 * the plan gives.
 */
data class PriceBean(
    val id: Int = 0,
    val title: String? = null,
    val day: Int = 0,
    val dailyPrice: String? = null,
    val discountPrice: String = "",
    val price: String? = null,
    val discount: String? = null,
    var isSelected: Boolean = false,
    val privilege: MutableList<PrivilegeBean> = mutableListOf(),
)
