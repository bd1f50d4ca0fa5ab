/*
 * Sort key selector that returns a recent conversation's timestamp for comparator ordering.
 */
package com.melmeren.tk.im.view

import com.melmeren.tk.common.net.entity.ImRecentConversation

internal val timestampSelector: (ImRecentConversation) -> Comparable<*>? = { it.timestamp }
