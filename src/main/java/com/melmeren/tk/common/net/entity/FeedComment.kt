package com.melmeren.tk.common.net.entity

/**
 * A comment on a feed. parentId 0 marks a top-level comment; a reply names the comment it
 * answers by parentId and its author by parentNickname. sex 1 is male.
 */
data class FeedComment(
    val id: Int = 0,
    val uid: String = "",
    val parentId: Int? = null,
    val parentNickname: String? = null,
    val content: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val time: String? = null,
)
