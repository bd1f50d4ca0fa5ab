package com.melmeren.tk.common.net.entity

/**
 * A reward to show: type 1 注册奖励, 3 完善资料, 4 推荐男用户, 5 充值奖励 (award diamonds).
 */
data class RewardListResponse(
    val type: Int = 0,
    val data: List<RewardBean>? = null,
    val award: Long? = null,
)
