package com.melmeren.tk.common.net.entity

/**
 * A feed picture: its size in px (0 when unknown) and the thumbnail URL.
 */
data class Pic(
    val width: Int = 0,
    val height: Int = 0,
    val smallPic: String? = null,
)
