package com.melmeren.tk.common.net.entity

/**
 * A pushed message holding recommended users for the fast-heart dialog.
 */
data class BaseData(val recommend: List<UserBean>? = null)
