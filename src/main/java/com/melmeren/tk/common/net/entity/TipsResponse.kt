package com.melmeren.tk.common.net.entity

/**
 * Reply of /paperTape/getPaperTape: a paper tape (纸条) and its writer, with the writer's voice sign.
 */
data class TipsResponse(
    val id: Int = 0,
    val content: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val audio: String? = null,
    val audioLength: Int = 0,
)
