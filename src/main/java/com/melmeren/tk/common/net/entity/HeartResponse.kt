package com.melmeren.tk.common.net.entity

/**
 * Reply of /gift/greet: gift is the effect (an .svga URL) played for the heart, when there is one.
 */
data class HeartResponse(
    val gift: String? = null,
)
