/*
 * Maps each life-feed kind to its int type code.
 */
package com.melmeren.tk.common.net.entity

/**
 * The type of a [FeedNewBean] in the life feed.
 */
enum class LifeFeedType(val type: Int) {
    FEED(1),// 动态
    LOVE(2),// 恋爱
    HOT(3),// 热门
    BANNER(4),// 轮播
}
