package com.melmeren.tk.common.net.entity

/**
 * Reply of /backpack/videoCard/receive: the cards received (VideoCardDialog shows up to three).
 */
data class VideoCardResponse(
    val status: String? = null,
    val list: List<Item>? = null,
) {
    data class Item(
        val title: String? = null,
        val content: String? = null,
        val status: String? = null,
    )
}
