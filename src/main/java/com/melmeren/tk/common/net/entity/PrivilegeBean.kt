package com.melmeren.tk.common.net.entity

/**
 * One privilege of a VIP plan, shown in the plan's banner (PrivilegeBannerAdapter): icon, title
 * and a line of text.
 */
data class PrivilegeBean(
    val icon: String? = null,
    val title: String? = null,
    val content: String? = null,
)
