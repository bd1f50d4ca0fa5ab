/*
 * Each frontPage string repeats its constant's name, so renaming a constant alone leaves the
 * passed fromPage unchanged.
 */
package com.melmeren.tk.common.net.entity

/**
 * Which page opened the top-up page; frontPage is passed on as its fromPage.
 */
enum class BuyDiamondViewFrontPage(val frontPage: String) {
    UNKNOWN_GO("UNKNOWN_GO"),
    HOME_PAGE_GO("HOME_PAGE_GO"),// 首页
    MINE_ICON_GO("MINE_ICON_GO"),// 我的
    USER_DETAIL_GO("USER_DETAIL_GO"),// 用户详情
    DYNAMIC_GO("DYNAMIC_GO"),// 动态
}
