package com.melmeren.tk.common.net.entity

/**
 * One "key: value" row of a user's base info.
 */
data class BaseInfo(
    val title: String? = null,
    val info: String? = null
)
