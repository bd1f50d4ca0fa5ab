package com.melmeren.tk.common.net.entity

/**
 * Body of /customer/thirdLogin (and of binding a third-party account): the auth code of the
 * platform (type), the device id and the inviter.
 */
data class ThirdLoginRequest(
    val code: String,
    val type: Int,
    val deviceId: String? = null,
    val inviterId: String? = null,
)
