package com.melmeren.tk.common.net.entity

/**
 * The user's verified real name and ID number, partly hidden (/user/getHideRealInfo).
 */
data class TrueName(
    val trueName: String? = null,
    val idNumber: String? = null
)
