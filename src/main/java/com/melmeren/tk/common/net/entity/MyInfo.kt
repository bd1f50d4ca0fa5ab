/*
 * Holds the me page data as a flat bean with three nested groups. todaySignInRecord, vip and
 * unread default to new objects, so a bean built without them still has non-null groups whose own
 * fields are null or 0. The friend, follow and fan counts are strings, while the unread counts are
 * ints.
 */
package com.melmeren.tk.common.net.entity

/**
 * The "me" page (/user/getMyInfo): counts, sign-in, verification state (realStatus and
 * avatarStatus 2 = verified), VIP texts, unread fans and visitors, task and invite entries, and
 * the banners. The 0/1 flags show red dots and entries.
 */
data class MyInfo(
    val todaySignInRecord: TodaySignInRecord = TodaySignInRecord(),
    val womanLevel: String? = null,
    val haveNewVersion: Int = 0,
    val hasNewReport: Int = 0,
    val closeFriendNum: String? = null,
    val friendNum: String? = null,
    val followNum: String? = null,
    val fansNum: String? = null,
    val taskText: String = "",
    val taskTypeName: String? = null,
    val banner: List<BannerBean> = emptyList(),
    val avatarStatus: Int = 0,
    val realStatus: Int = 0,
    val isShowUserInfoReward: Int = 0,
    val vip: Vip = Vip(),
    val unread: Unread = Unread(),
    val hasRechargeFirst: Boolean = false,
    val inviteShow: Int = 0,
    val inviteText: String? = null,
    val lastVisitorAvatar: String? = null,
    val needFillInviteCode: Int = 0,
) {
    data class Vip(
        val button: String? = null,
        val explain: String? = null,
    )

    data class Unread(
        val fans: Int = 0,
        val visitor: Int = 0,
    )
}
