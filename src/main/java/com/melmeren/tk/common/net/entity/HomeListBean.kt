/*
 * Every parameter has a default, so the banner subclasses can call HomeListBean() and JSON rows
 * may omit keys. greet is the only var, so a greeting can be marked on the same object.
 */
package com.melmeren.tk.common.net.entity

/**
 * One row of the home user list: a user card, or a paper-tape card (isPaperTape, with title,
 * tagList and paperTapeId). greet turns 1 once the user has greeted them; faceScore orders the
 * rows for male users. Open, because the banner rows the adapter inserts extend it.
 */
open class HomeListBean(
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val decoration: DecorationBean? = null,
    val isMale: Boolean = false,
    val isVip: Boolean = false,
    val isRealPortrait: Boolean = false,
    val isOnline: Boolean = false,
    val isNewUser: Int = 0,
    val sign: String? = null,
    val content: String? = null,
    val info: String? = null,// "a | b | c"
    val picList: List<UserPic>? = null,
    val audioLength: Int = 0,
    val faceScore: Float? = null,
    var greet: Int = 0,
    val isPaperTape: Boolean = false,
    val paperTapeId: Int = 0,
    val title: String? = null,
    val tagList: List<String>? = null,
) {
    /**
     * It is computed from greet on each read, so it follows later changes; any value other than 1
     * reads false.
     */
    val isGreet: Boolean
        get() = greet == 1
}
