package com.melmeren.tk.common.net.entity

/**
 * The intimacy rank: the couples and the user's own entry.
 */
data class DegreeRankTopData(
    val list: List<DegreeRankTopBean>? = null,
    val myInfo: RankTopBean? = null
)
