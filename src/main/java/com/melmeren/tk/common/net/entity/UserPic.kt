package com.melmeren.tk.common.net.entity

/**
 * A picture of a home-list user; isVideo 1 marks a video.
 */
data class UserPic(
    val url: String? = null,
    val isVideo: Int = 0,
)
