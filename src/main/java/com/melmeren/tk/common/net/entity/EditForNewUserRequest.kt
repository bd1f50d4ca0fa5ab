package com.melmeren.tk.common.net.entity

/**
 * Body of /user/editForNewUser: the new user's nickname, avatar (uploaded path), sex (1 male,
 * 2 female), birthday (yyyy-MM-dd) and the invitation code, which may be empty.
 */
class EditForNewUserRequest(
    val nickname: String,
    val avatar: String,
    val sex: String,
    val birthday: String,
    val invitationCode: String
)
