package com.melmeren.tk.common.net.entity

/**
 * One user on the blacklist.
 */
data class BlackBean(val uid: String = "")
