package com.melmeren.tk.common.net.entity

/**
 * A call still ringing for this user. type: 1 语音 2 视频; callTime is the IM server time (s) the
 * call started; uid is null when there is none.
 */
data class CheckHasCallResponse(
    val uid: String? = null,
    val type: Int = 0,
    val callTime: Long = 0,
    val roomId: String? = null,
    val avatar: String? = null,
    val nickName: String? = null,
)
