/*
 * A sort key that splits conversations into read (false) and unread (true) groups, ignoring how
 * many messages are unread.
 */
package com.melmeren.tk.home.ui.home.view

import com.melmeren.tk.common.net.entity.ImRecentConversation

object SortByUnread : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? {
        return (sortIt.unreadCount > 0)
    }
}
