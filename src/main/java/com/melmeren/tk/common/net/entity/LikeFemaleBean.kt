package com.melmeren.tk.common.net.entity

/**
 * A user offered in the like selector.
 */
data class LikeFemaleBean(
    val userId: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val info: String? = null,
)
