package com.melmeren.tk.common.net.entity

/**
 * Body of /bag/sendProduct (topup.GiftSender): the store item, the receiver and how many.
 */
data class SendProductRequest(
    val id: String,
    val toUserId: String,
    val num: String,
)
