package com.melmeren.tk.common.net.entity

/**
 * One item of the life feed; type (see LifeFeedType) says which of feed, love, hot or bannerList
 * it carries.
 */
data class FeedNewBean(
    val type: Int = 0,
    val feed: LifeMoment? = null,
    val love: FeedLove? = null,
    val hot: FeedHot? = null,
    val bannerList: List<BannerBean>? = null,
)
