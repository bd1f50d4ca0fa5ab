/*
 * Extends PageBean with a nullable banner string and a banner list that defaults to empty.
 */
package com.melmeren.tk.common.net.entity

data class HomePageBean<T>(
    val banner: String?,
    val bannerList: List<BannerBean> = emptyList()
) : PageBean<T>()
