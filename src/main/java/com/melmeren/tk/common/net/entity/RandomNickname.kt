/*
 * Immutable value pairing a nickname with two avatar strings, all non-null.
 */
package com.melmeren.tk.common.net.entity

data class RandomNickname(
    val avatar: String,
    val fullPathAvatar: String,
    val nickname: String
)
