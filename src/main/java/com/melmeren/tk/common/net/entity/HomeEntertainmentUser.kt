package com.melmeren.tk.common.net.entity

/**
 * A user of the entertainment list. enableCall and isOnline are 0/1; type is the call type
 * opened from the card.
 */
data class HomeEntertainmentUser(
    val userId: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val decoration: DecorationBean? = null,
    val enableCall: Int = 0,
    val isOnline: Int = 0,
    val type: Int = 0,
    val videoCardDesc: String? = null,
)
