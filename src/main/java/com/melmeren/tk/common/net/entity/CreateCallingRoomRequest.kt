package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/createRoom (calling side): whom to call and how (type 2 video, 1 audio).
 */
data class CreateCallingRoomRequest(
    val targetUid: String? = null,
    val type: Int = 2,
)
