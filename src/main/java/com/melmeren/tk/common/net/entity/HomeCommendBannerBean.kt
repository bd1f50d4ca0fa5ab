package com.melmeren.tk.common.net.entity

/**
 * The carousel row of the home list, made from the page's bannerList.
 */
class HomeCommendBannerBean(val bannerList: List<BannerBean>) : HomeListBean()
