/*
 * A sort key that orders conversations by userId, which it returns unchanged so ids compare in
 * their natural order.
 */
package com.melmeren.tk.home.ui.home.view

import com.melmeren.tk.common.net.entity.ImRecentConversation

object SortByUserId : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? {
        return (sortIt.userId)
    }
}
