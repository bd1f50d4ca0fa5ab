package com.melmeren.tk.common.net.entity

/**
 * The JSON in an IM message's cloudCustomData. heartBeatStatus 1/2 is the heartbeat state;
 * expireTime is in seconds; degree is the intimacy as a number string; timestamp is in seconds.
 */
data class CloudCustomBean(
    var heartBeatStatus: Int? = null,
    val receiverRemark: String? = null,
    val senderDecoration: DecorationBean? = null,
    val receiverDecoration: DecorationBean? = null,
    val customerMsgKey: String? = null,
    val gold: String? = null,
    val expireTime: String? = null,
    val timestamp: Long? = null,
    val autofate: Int? = null,
    val degree: String? = null,
)
