package com.melmeren.tk.common.net.entity

import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix

/**
 * A love story card of the life feed: the two users, the story and its pictures. loveHotNum and
 * bless change in place when the user blesses it (see LoveBlessData).
 */
data class FeedLove(
    val loveId: Int = 0,
    val loveUserAvatar: String? = null,
    val loveUserNickname: String? = null,
    val loveDecoration: DecorationBean? = null,
    val loveTargetUserAvatar: String? = null,
    val loveTargetUserNickname: String? = null,
    val loveTargetDecoration: DecorationBean? = null,
    val loveTitle: String? = null,
    val loveContent: String? = null,
    val lovePicList: List<Pic> = emptyList(),
    var loveHotNum: Int = 0,
    var bless: Int = 0,
) : ExpandableStatusFix {
    /** Whether the story is shown in full; kept on the model so a recycled row shows it again. */
    @Transient
    override var status: StatusType = StatusType.STATUS_CONTRACT
}
