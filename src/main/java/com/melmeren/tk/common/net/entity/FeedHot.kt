package com.melmeren.tk.common.net.entity

/**
 * A hot topic card of the life feed. hotCount and haveAddHot change in place when the user adds
 * heat (see HotBlessData).
 */
data class FeedHot(
    val hotId: Int = 0,
    val hotTitle: String? = null,
    val hotContent: String? = null,
    val reviewContent: String? = null,
    val hotImages: List<Pic> = emptyList(),
    var hotCount: String = "",
    var haveAddHot: Int = 0,
)
