package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/answerOrHangup (HomeRepository.answerOrHangup): the room and the call state.
 */
data class AnswerHangupRequest(
    val status: String? = null,
    val roomId: String? = null,
    val type: Int? = null,
)
