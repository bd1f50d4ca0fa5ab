/*
 * Returns the timestamp as the key; under compareBy, a null key sorts before any non-null one.
 */
package home

import com.melmeren.tk.common.net.entity.ImRecentConversation

/**
 * 按时间戳排序的键选择器
 * 概述：提取会话列表中用于按最后消息时间排序的键。
 */
private object TimestampSortKey : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(timestampSortItem: ImRecentConversation): Comparable<*>? {
        return timestampSortItem.timestamp
    }
}
