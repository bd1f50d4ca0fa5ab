package com.melmeren.tk.common.net.entity

/**
 * The banners for one location (/home/getBannerList); list may be absent.
 */
data class BannerResponse(val list: List<BannerBean>? = null)
