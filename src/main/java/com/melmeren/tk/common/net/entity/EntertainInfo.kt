/*
 * info and both of its strings default to null when the reply leaves them out.
 */
package com.melmeren.tk.common.net.entity

/**
 * Reply of /entertainment/info: FriendCallDialog shows info.price and, when given, the video card guide.
 */
data class EntertainInfo(
    val info: Info? = null,
) {
    data class Info(
        val price: String? = null,
        val videoCardDesc: String? = null,
    )
}
