/*
 * Inserts older history at the top of the shared message list, then reports pageItems.size new
 * rows starting at position zero.
 */
package com.melmeren.tk.im.view

import com.melmeren.tk.common.net.entity.ImMessageInfo

internal class HistoryPrependCoroutine(
    private val fragment: MessageFragment,
    private val history: List<ImMessageInfo>,
    private val pageItems: List<ImMessageInfo>
) {
    fun prependHistory() {
        messagesOf(fragment).addAll(0, history)
        messageAdapterOf(fragment)?.notifyItemRangeInserted(0, pageItems.size)
    }
}
