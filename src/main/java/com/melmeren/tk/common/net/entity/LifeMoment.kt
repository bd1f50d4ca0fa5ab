/*
 * Holds one life-feed item as server data plus row state. The var fields are the ones the page may
 * change on this same object. status is declared outside the constructor, so it takes no part in
 * the data-class equals, hashCode or copy, and a copy starts collapsed.
 */
package com.melmeren.tk.common.net.entity

import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix

/**
 * One feed of the life page: the author, the text, the pictures or the video (type 2), the topic,
 * and the counters and flags the page changes in place (praiseState 1 praised, isAllowOtherSee 0
 * private, greet 1 once greeted) and the expand state of its text.
 */
data class LifeMoment(
    val id: Int = 0,
    val uid: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val decoration: DecorationBean? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val isMale: Boolean = false,
    val isVip: Boolean = false,
    val avatarStatus: Int = 0,// 1 真人头像
    val isOnline: Int = 0,
    val isRecommend: Int = 0,
    val isFollowed: Int = 0,
    val recommendTitle: String? = null,
    val recommendIconType: Int = 0,
    val time: String? = null,
    val type: Int = 0,// 2 视频
    val content: String = "",
    val pic: List<Pic> = emptyList(),
    val video: String? = null,
    val videoFirst: String? = null,
    val topic: FeedTopic? = null,
    var isAllowOtherSee: Int = 1,
    var praiseState: Int = 0,
    var praiseCount: Int = 0,
    var commentNum: Int = 0,
    var greet: Int = 0,
    /** 1: the comment dialog shows the "comments reach the author" tip. */
    val isShowTips: Int = 0,
) : ExpandableStatusFix {
    /** Whether the text is shown in full; kept on the model so a recycled row shows it again. */
    @Transient
    override var status: StatusType = StatusType.STATUS_CONTRACT

    /**
     * Only greet 1 counts; any other value, including the default 0, reads as not greeted.
     */
    val isGreet: Boolean
        get() = greet == 1
}
