package com.melmeren.tk.common.net.entity

/**
 * The shared request body: each caller fills in only the fields its endpoint needs; Gson leaves
 * the null ones out.
 */
data class BaseRequest(
    val id: Int? = null,
    val ids: List<String>? = null,
    val type: Int? = null,
    val targetId: String? = null,
    val toUid: String? = null,
    val toUserId: String? = null,
    val userIdList: List<String>? = null,

    // 登录 / 验证码
    val phone: String? = null,
    val code: String? = null,
    val password: String? = null,
    val account: String? = null,
    val passwordMd5: String? = null,
    val token: String? = null,
    val operator: String? = null,
    val deviceId: String? = null,
    val invitationCode: String? = null,

    // 礼物 / 打招呼
    val giftId: Int? = null,
    val giftNumber: Int? = null,
    val ufrom: String? = null,
    val source: Int? = null,
    val biz_id: Int? = null,

    // 速配
    val fastMatchLogId: Int? = null,
    val fastMatchType: Int? = null,
    val manState: Int? = null,

    // IM
    val tencentMsgKeyList: List<String>? = null,

    // 动态
    val content: String? = null,
    val contentId: Int? = null,
    val isOtherSee: Int? = null,
    val contentPraiseType: Int? = null,
    val replyId: Int? = null,
    val photoList: List<String>? = null,
    val videoUrl: String? = null,
    val topicId: Int? = null,

    // 充值下单
    val payType: String? = null,
    val couponId: String? = null,
)
