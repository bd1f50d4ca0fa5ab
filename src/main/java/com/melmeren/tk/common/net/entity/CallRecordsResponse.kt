package com.melmeren.tk.common.net.entity

/**
 * One call record. type: 1 语音 2 视频; subtype: 1 主动呼叫 2 接听; tipRed 1 shows the tip in red;
 * isOnline 1 shows the online dot.
 */
data class CallRecordsResponse(
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val tip: String? = null,
    val tipRed: Int = 0,
    val time: String? = null,
    val type: Int = 0,
    val subtype: Int = 0,
    val isOnline: Int = 0,
    /** The other user's id. */
    val uid: String = "",
)
