package com.melmeren.tk.common.net.entity

/**
 * A user offered for a quick greeting, or found by the home search; isPicked is the user's choice
 * in the greeting list. The search page reads the id as userId.
 */
data class UserBean(
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    var isPicked: Boolean = false,
) {
    val userId: String
        get() = uid
}
