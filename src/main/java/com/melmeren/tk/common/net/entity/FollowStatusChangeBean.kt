package com.melmeren.tk.common.net.entity

/**
 * Posted when the user follows (isFollowed 1) or unfollows (0) uid.
 */
data class FollowStatusChangeBean(
    val uid: String,
    val isFollowed: Int
)
