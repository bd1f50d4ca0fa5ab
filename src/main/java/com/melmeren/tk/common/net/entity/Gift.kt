package com.melmeren.tk.common.net.entity

/**
 * A gift of the gift panel. allowCombo 1 lets several be sent at once; isBag 1 marks a gift from
 * the backpack, of which num are left; price is in diamonds; badgeDot is the corner tag image.
 */
data class Gift(
    val id: Int = 0,
    val name: String? = null,
    val icon: String? = null,
    val price: Int = 0,
    val allowCombo: Int = 0,
    val isBag: Int = 0,
    val num: Int? = null,
    val badgeDot: String? = null,
)
