package com.melmeren.tk.common.net.entity

/**
 * Reply of /feed/praise: the feed's praise state for the user (1 praised) and its praise count.
 */
data class PraiseNum(
    val id: Int = 0,
    val praiseState: Int = 0,
    val praiseCount: Int = 0,
)
