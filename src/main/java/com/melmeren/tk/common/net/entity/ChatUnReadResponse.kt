package com.melmeren.tk.common.net.entity

/**
 * Reply of /chat/unread: what is new since last seen (new fans, visitors, likes, missed calls).
 */
data class ChatUnReadResponse(
    val fans: Int = 0,
    val visitor: Int = 0,
    val like: Int = 0,
    val call: Int = 0,
)
