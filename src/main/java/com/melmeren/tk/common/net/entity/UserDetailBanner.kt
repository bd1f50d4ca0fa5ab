package com.melmeren.tk.common.net.entity

/**
 * One item of the profile banner: a picture, or a video (bgVideo) with image as its first frame.
 */
data class UserDetailBanner(
    val image: String? = null,
    val bgVideo: String? = null
)
