/*
 * Reduces the unread count to a Boolean, so 0 gives false and 3 gives true, and false sorts before
 * true in ascending order.
 */
package home

import com.melmeren.tk.common.net.entity.ImRecentConversation

/**
 * 按未读数排序的键选择器
 * 概述：提取会话列表中用于按是否有未读消息排序的键。
 */
private object UnreadSortKey : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(unreadSortItem: ImRecentConversation): Comparable<*>? {
        return unreadSortItem.unreadCount > 0
    }
}
