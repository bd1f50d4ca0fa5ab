/*
 * A sort key that orders conversations by their timestamp, which it returns unchanged as the
 * comparable value.
 */
package com.melmeren.tk.home.ui.home.view

import com.melmeren.tk.common.net.entity.ImRecentConversation

object SortByTimestamp : (ImRecentConversation) -> Comparable<*>? {
    override fun invoke(sortIt: ImRecentConversation): Comparable<*>? {
            return (sortIt.timestamp)
    }
}
