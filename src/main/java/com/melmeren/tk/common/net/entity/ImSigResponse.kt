package com.melmeren.tk.common.net.entity

/**
 * The IM user signature.
 */
data class ImSigResponse(val sign: String? = null)
