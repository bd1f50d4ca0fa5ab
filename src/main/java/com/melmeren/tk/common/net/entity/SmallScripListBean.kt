package com.melmeren.tk.common.net.entity

data class SmallScripListBean(
    val avatar: String? = null,
    val nickname: String? = null,
)
