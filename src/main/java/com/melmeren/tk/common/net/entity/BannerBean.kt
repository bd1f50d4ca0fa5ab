package com.melmeren.tk.common.net.entity

/**
 * One banner of a carousel: its picture, and where a tap goes (an app route, else a web page).
 */
data class BannerBean(
    val id: Int = 0,
    val title: String? = null,
    val image: String? = null,
    val router: String? = null,
    val url: String? = null,
)
