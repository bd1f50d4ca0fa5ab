package com.melmeren.tk.common.net.entity

/**
 * Reply to a request for an SMS code: the seconds before another may be asked for.
 */
data class CodeResponse(val countDown: Int = 0)
