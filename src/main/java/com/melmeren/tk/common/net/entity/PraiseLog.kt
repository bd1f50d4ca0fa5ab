package com.melmeren.tk.common.net.entity

/**
 * Someone who praised one of the user's feeds: who, when, and the feed (first picture, isVideo
 * 1 for a video). isRead 1 once seen.
 */
data class PraiseLog(
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val isVip: Boolean = false,
    val heartBeatStatus: Int? = null,
    val recommendTitle: String? = null,
    val recommendIconType: Int = 0,
    val content: String? = null,
    val time: String? = null,
    val feedId: String = "",
    val feedFirstPic: String? = null,
    val isVideo: Int = 0,
    val isRead: Int = 0,
)
