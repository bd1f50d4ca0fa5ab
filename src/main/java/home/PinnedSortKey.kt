/*
 * Returns isPinned as the sort key; its function type fits the selector parameter of compareBy.
 */
package home

import com.melmeren.tk.common.net.entity.ImRecentConversation

/**
 * 按是否置顶排序的键选择器
 * 概述：提取会话列表中用于按是否置顶排序的键。
 */
private object PinnedSortKey : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(pinnedSortItem: ImRecentConversation): Comparable<*>? {
        return pinnedSortItem.isPinned
    }
}
