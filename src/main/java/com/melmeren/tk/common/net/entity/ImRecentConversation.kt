/*
 * Models one recent-chat row and decides whether the row is a real user and still needs an online
 * lookup. Identity is conversationID alone, so rows for the same conversation match in sets and
 * list diffs even when their counters or last message differ.
 */
package com.melmeren.tk.common.net.entity

/**
 * One row of the recent-chat list, built from an IM conversation and its last message.
 * conversationId is the last message's id (also read as msgId); conversationID is the IM
 * conversation's id, by which two rows are the same conversation. showName is the remark when
 * one is set, else the nickname. The system accounts 1001, 1003 and the "no reply" row 1800 are
 * not users.
 */
data class ImRecentConversation(
    val conversationId: String? = null,
    val imMsgType: Int = 0,
    val customBean: CustomBean? = null,
    var userId: String = "",
    var localCustomInt: Int = 0,
    val conversationID: String = "",
    val faceUrl: String = "",
    val nickName: String = "",
    var unreadCount: Int = 0,
    val lastMsgType: Int = 0,
    val isSelf: Boolean = false,
    val lastMsgStatus: Int = 0,
    val timestamp: Long = 0,
    val sendTime: String? = null,
    val read: Boolean = false,
    val statusText: String? = null,
    val cloudCustomBean: CloudCustomBean? = null,
    var isPinned: Boolean = false,
    val isPeerRead: Boolean = false,
    var remark: String? = null,
    var online: Int = 0,
) {
    val msgId: String?
        get() = conversationId

    /**
     * A null remark and an empty remark both fall back to nickName, so remark "" shows the
     * nickname.
     */
    val showName: String
        get() = remark.takeUnless { it.isNullOrEmpty() } ?: nickName

    /**
     * False only for the three ids in SYSTEM_IDS; an empty userId still counts as a user.
     */
    val isUser: Boolean
        get() = userId !in SYSTEM_IDS

    /** Whether this row's online state still has to be fetched (a user not yet in [online]). */
    fun hasGetOnlineStatus(online: Map<String, UserOnlineBean>): Boolean =
        isUser && !online.containsKey(userId)

    /**
     * Replaces the data-class equals, so unreadCount, isPinned and every other field are ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is ImRecentConversation && other.conversationID == conversationID

    override fun hashCode(): Int = conversationID.hashCode()

    private companion object {
        val SYSTEM_IDS = setOf("1001", "1003", "1800")
    }
}
