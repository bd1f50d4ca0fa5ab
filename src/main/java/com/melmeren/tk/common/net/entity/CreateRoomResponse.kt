package com.melmeren.tk.common.net.entity

/**
 * The call room the server created or admitted the user to: the room and stream ids, the peer's
 * nickname, the prices shown during the call and the tips scrolled over the video.
 */
data class CreateRoomResponse(
    val roomId: String? = null,
    val streamId: String? = null,
    val targetNickname: String? = null,
    val newCallPrice: String? = null,
    val videoCardPrice: String? = null,
    val tipList: List<String>? = null,
)
