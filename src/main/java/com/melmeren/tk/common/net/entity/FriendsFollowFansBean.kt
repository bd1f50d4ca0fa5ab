package com.melmeren.tk.common.net.entity

/**
 * One user of the follow / fans list (/follow/list); isFollowed 1 while the user follows them.
 */
data class FriendsFollowFansBean(
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    var isFollowed: Int = 0,
)
