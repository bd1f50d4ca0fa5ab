/*
 * Holds a user's chat, call and privacy settings for a request. Every field is a nullable var that
 * defaults to null, so an instance can carry any subset of these settings.
 */
package com.melmeren.tk.common.net.entity

/**
 * Prices are kept as String and on/off switches as Int, not Boolean.
 */
data class SetPermissionInfoRequest(
    // IM聊天消息接收设置
    var acceptMessageType: String? = null,// 允许哪些人发起IM聊天
    var messageChargeType: String? = null,// 聊天收费设置
    var messageChargePrice: String? = null,

    // 语音视频通话接收设置
    var isEnableVoiceCall: Int? = null,// 是否开启接收语音通话
    var voiceCallPrice: String? = null,
    var isEnableVideoCall: Int? = null,// 是否开启接收视频通话
    var videoCallPrice: String? = null,


    // 权限设置
    var isEnableFateRecommend: Int? = null,// 是否参与缘分推荐
    var isHideLocation: Int? = null,// 是否隐藏我的位置
    var isHideNobilityLevel: Int? = null,// 是否隐藏我的贵族等级
    var isHideVisitor: Int? = null,// 是否隐藏我的访客记录
    var isInvisible: Int? = null,// 是否开启隐身

)
