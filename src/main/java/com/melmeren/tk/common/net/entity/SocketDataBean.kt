package com.melmeren.tk.common.net.entity

/**
 * The data of a socket push; each code fills in the fields it needs. homeSite 1 shows a red
 * packet task on the home page; uid and clientId name a message the peer revoked.
 */
data class SocketDataBean(
    val msg: String? = null,
    val content: String? = null,
    val targetUserId: String? = null,
    val homeSite: Int = 0,
    val uid: String? = null,
    val clientId: String? = null,
)
