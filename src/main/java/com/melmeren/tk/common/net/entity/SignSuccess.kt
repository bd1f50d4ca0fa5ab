package com.melmeren.tk.common.net.entity

/**
 * The sign-in reward dialog's content.
 */
data class SignSuccess(
    val title: String = "",
    val subTitle: String = "",
    val icon: String? = null,
    val bottomTitle: String = "",
)
