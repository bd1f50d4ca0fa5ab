package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/createRoom (called side): the room of the incoming call and its caller.
 */
data class CreateCalledRoomRequest(
    val roomId: String? = null,
    val targetUid: String? = null,
)
