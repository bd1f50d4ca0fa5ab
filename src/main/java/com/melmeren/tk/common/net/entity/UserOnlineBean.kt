package com.melmeren.tk.common.net.entity

/**
 * Whether a chat partner is online (online 1), as of timestamp (s), with their decorations and remark.
 */
data class UserOnlineBean(
    val userId: String = "",
    var online: Int = 0,
    var timestamp: Long = 0,
    var decoration: DecorationBean? = null,
    /** The remark this user gave them (set locally when a remark changes). */
    var remark: String? = null,
) {
    fun isOnline(): Int = online
}
