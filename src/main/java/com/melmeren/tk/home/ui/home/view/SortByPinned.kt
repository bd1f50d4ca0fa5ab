/*
 * A sort key that groups conversations by pin state; in ascending order, unpinned (false) comes
 * before pinned (true).
 */
package com.melmeren.tk.home.ui.home.view

import com.melmeren.tk.common.net.entity.ImRecentConversation

object SortByPinned : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? {
        return (sortIt.isPinned)
    }
}
