package com.melmeren.tk.common.net.entity

/**
 * Reply of /feed/comment: the new comment's id and the feed's comment count.
 */
data class CommentNumber(
    val id: Int = 0,
    val commentNum: Int = 0,
)
