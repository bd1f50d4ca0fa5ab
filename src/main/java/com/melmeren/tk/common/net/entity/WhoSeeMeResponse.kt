package com.melmeren.tk.common.net.entity

/**
 * Reply of /visitor: the people who opened my profile, newest first, a page at a time, and how
 * many there are.
 */
class WhoSeeMeResponse(
    list: List<Visitor> = emptyList(),
    lastId: Int? = null,
    val total: Int = 0,
) : PageBean<WhoSeeMeResponse.Visitor>(list, lastId) {
    data class Visitor(
        val userId: String = "",
        val nickname: String? = null,
        val avatar: String? = null,
        val info: String? = null,
        val isOnline: Int = 0,
        val time: String? = null,
    )
}
