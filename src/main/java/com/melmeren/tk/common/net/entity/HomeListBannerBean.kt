package com.melmeren.tk.common.net.entity

/**
 * The banner row of the home list, made from the page's banner image.
 */
class HomeListBannerBean(val banner: String?) : HomeListBean()
