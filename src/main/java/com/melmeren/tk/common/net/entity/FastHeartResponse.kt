package com.melmeren.tk.common.net.entity

/**
 * Reply of /gift/batchGreet: the gift effects to play, and whether the user's profile is complete
 * (isFinishInfo false shows a tip).
 */
data class FastHeartResponse(
    val gift: List<String>? = null,
    val isFinishInfo: Boolean = false,
)
