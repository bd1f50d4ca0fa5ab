package com.melmeren.tk.common.net.entity

/**
 * One user on the blacklist: who (uid, nickname, avatar) and when they were blocked (date, the text to show).
 */
data class BlackBean(val uid: String = "", val nickname: String? = null, val avatar: String? = null, val date: String? = null)
