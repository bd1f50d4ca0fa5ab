package com.melmeren.tk.common.net.entity

/**
 * The home page's extras: the menu cards, the diamond task banner, the profile reward banner and
 * the H5 cache version.
 */
data class HomeInfoBean(
    val recommendModule: List<HomeMenuBean>? = null,
    val isShowDiamond: Boolean? = null,
    val taskDiamond: String? = null,
    val taskDiamondRadio: Int? = null,
    val isShowEdit: Boolean? = null,
    val userInfoRewardTitle: String? = null,
    val userInfoRewardText: String? = null,
    val version: String = "",
)
