package com.melmeren.tk.common.net.entity

/**
 * The signed request for Alipay's auth: the app sends signContent + "&sign=" + sign to AuthTask.
 */
data class AlipayAuthSign(
    val signContent: String? = null,
    val sign: String? = null
)
