package com.melmeren.tk.common.net.entity

/**
 * The JSON the one-key login SDK hands back; code is a string such as "600024".
 */
data class AliResponse(val code: String? = null)
