package com.melmeren.tk.common.net.entity

/**
 * A red-packet task of the message page: state 1 done, 0 not yet; uri opens the task.
 */
data class MessageTaskResponse(
    val title: String? = null,
    val amount: String? = null,
    val state: Int = 0,
    val uri: String? = null,
)
