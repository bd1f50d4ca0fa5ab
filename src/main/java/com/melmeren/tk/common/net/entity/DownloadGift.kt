package com.melmeren.tk.common.net.entity

/**
 * A gift animation to cache: file is the .svga URL.
 */
data class DownloadGift(
    val name: String? = null,
    val file: String? = null
)
