package com.melmeren.tk.common.net.entity

/**
 * A video-call violation (socket code 3001): whose video broke the rules, and actionType 1 to
 * hide it.
 */
data class UserVideoViolation(
    val userId: String? = null,
    val actionType: Int = 0,
)
