/*
 * Sort key that is true when a conversation has unread messages; false sorts before true.
 */
package com.melmeren.tk.im.view

import com.melmeren.tk.common.net.entity.ImRecentConversation

internal val unreadCountSelector: (ImRecentConversation) -> Comparable<*>? = { it.unreadCount > 0 }
