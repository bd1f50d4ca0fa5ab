package com.melmeren.tk.common.net.entity

/**
 * Body of /commonWords/send: send common word id to toUserId.
 */
data class SendCommonWordsRequest(
    val toUserId: String,
    val id: String,
    val deviceId: String
)
