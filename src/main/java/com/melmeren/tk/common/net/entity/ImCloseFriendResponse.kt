package com.melmeren.tk.common.net.entity

/**
 * A close friend: degree is the intimacy (absent when unknown); isTop 1 when pinned; isOnline 1.
 */
data class ImCloseFriendResponse(
    val nickname: String? = null,
    val avatar: String? = null,
    val decoration: DecorationBean? = null,
    val degree: String? = null,
    val isTop: Int = 0,
    val isOnline: Int = 0,
    val isVip: Boolean = false,
    /** The other user's id. */
    val uid: String = "",
)
