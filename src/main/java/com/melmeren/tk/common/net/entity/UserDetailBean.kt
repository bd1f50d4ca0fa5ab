package com.melmeren.tk.common.net.entity

/**
 * A user's profile page (/home/userInfo). isGreet and inMyBlackList are 0/1 flags the page
 * updates after a greeting or a blacklist change; isFollow is updated by doFollow/doNoFollow.
 */
data class UserDetailBean(
    val uid: String = "",
    val ttno: String? = null,
    val nickname: String = "",
    val avatar: String = "",
    var remark: String? = null,
    val age: Int = 0,
    val isMale: Boolean = false,
    val isVip: Boolean = false,
    val isRealPortrait: Boolean = false,
    val isSelf: Boolean = false,
    val nobilityLevelIcon: String = "",// 贵族等级图标
    val goddessLevelIcon: String = "",// 女神等级图标
    val audio: String? = null,// 语音签名
    val audioLength: Int = 0,
    val sign: String = "",
    val feedNum: Int = 0,
    val bodyPartSatisfied: List<String> = emptyList(),
    val bodyPartExpected: List<String> = emptyList(),
    val baseinfo: List<BaseInfo> = emptyList(),
    val decoration: DecorationBean? = null,
    val topBannerBean: List<UserDetailBanner> = emptyList(),
    val isAudioCall: Boolean = false,// 是否接听语音通话
    val isVideoCall: Boolean = false,// 是否接听视频通话
    val voiceCallPrice: String? = null,
    val videoCallPrice: String? = null,
    var isFollow: Boolean = false,
    var isGreet: Int = 0,
    var inMyBlackList: Int = 0,
    val shareTitle: String = "",
    val sharedSubtitle: String = "",
    val sharePic: String = "",
    val shareUrl: String = "",
) {
    val isBlack: Boolean
        get() = inMyBlackList == 1

    fun doFollow() {
        isFollow = true
    }

    fun doNoFollow() {
        isFollow = false
    }
}
