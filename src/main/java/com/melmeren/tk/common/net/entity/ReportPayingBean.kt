package com.melmeren.tk.common.net.entity

/**
 * Tells the server the user is paying in the chats with imUids, for duration seconds.
 */
data class ReportPayingBean(
    val imUids: List<String?>,
    val duration: Int,
)
