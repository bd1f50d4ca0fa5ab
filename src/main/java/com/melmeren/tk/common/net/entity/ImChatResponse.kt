package com.melmeren.tk.common.net.entity

/**
 * The chat partner's card for a private chat (/chat/info): who they are, what the user may do
 * (0/1 flags), and the topics offered: commonWords for female users, manChatDailyExpression for
 * male users until hasSendChatDailyExpression turns 1. meBlackTargetUser 1 when the user has
 * blacklisted them.
 */
data class ImChatResponse(
    val uid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val remark: String? = null,
    val sign: String? = null,
    val subDetailInfo: String? = null,
    val heartBeatStatus: Int? = null,
    val avatarVerify: Int = 0,
    val recommendTitle: String? = null,
    val recommendIconType: Int = 0,
    val decoration: DecorationBean? = null,
    val isAllowChat: Int = 0,
    val isEnableVoiceCall: Int = 0,
    val isEnableVideoCall: Int = 0,
    val meBlackTargetUser: Int = 0,
    val videoCardDesc: String? = null,
    val commonWords: List<TopicP2PFemaleBean>? = null,
    val manChatDailyExpression: List<String>? = null,
    var hasSendChatDailyExpression: Int = 0,
)
