/*
 * Uses userId as the key, so ordering follows that field's own compareTo, lexicographic if it is a
 * String.
 */
package home

import com.melmeren.tk.common.net.entity.ImRecentConversation

/**
 * 按用户ID排序的键选择器
 * 概述：提取会话列表中用于按用户ID排序的键。
 */
private object UserIdSortKey : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(userSortItem: ImRecentConversation): Comparable<*>? {
        return userSortItem.userId
    }
}
