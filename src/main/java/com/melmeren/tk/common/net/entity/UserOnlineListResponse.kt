package com.melmeren.tk.common.net.entity

data class UserOnlineListResponse(val list: List<UserOnlineBean>? = null)
