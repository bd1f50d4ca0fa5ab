package com.melmeren.tk.common.net.entity

/**
 * Body of /user/bindPhone: password carries the SMS code.
 */
data class BindPhoneRequest(
    val password: String,
    val phone: String
)
