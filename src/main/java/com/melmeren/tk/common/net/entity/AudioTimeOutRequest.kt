package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/callTimeout and /zego/refuseCall: the room of the call.
 */
data class AudioTimeOutRequest(
    val roomId: String? = null,
)
