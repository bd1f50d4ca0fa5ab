package com.melmeren.tk.common.net.entity

/**
 * One couple of the intimacy rank; every value may be absent.
 */
data class DegreeRankTopBean(
    val maleAvatar: String? = null,
    val maleNickname: String? = null,
    val femaleAvatar: String? = null,
    val femaleNickname: String? = null,
    val rank: Int? = null,
    val num: Int? = null,
)
