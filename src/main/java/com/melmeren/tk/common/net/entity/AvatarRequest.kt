package com.melmeren.tk.common.net.entity

/**
 * Body of /user/setAavatar: the avatar URL to set (after the real-portrait check).
 */
data class AvatarRequest(val avatar: String)
