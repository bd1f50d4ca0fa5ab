/*
 * Appends incoming messages for the open chat to the shared list while holding the fragment's
 * message lock. It then notifies the adapter and closes panels on the main thread. Any exception
 * is caught and only printed.
 */
package com.melmeren.tk.im.view

import androidx.lifecycle.lifecycleScope
import com.melmeren.tk.common.net.entity.ImMessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MessageSyncCoroutine(
    private val fragment: MessageFragment,
    private val infos: List<ImMessageInfo>
) {
    fun syncMessages() {
        runCatching {
            synchronized(messageLockOf(fragment)) {
                // The list size before appending sets the insert position; with 10 shown and 3
                // new, the adapter gets 3 rows inserted at extraCount + 10.
                val start = messagesOf(fragment).size
                // Only take messages of the current chat partner that are not shown yet
                infos.forEach { info ->
                    if (info.userId == imBeanOf(fragment)?.userId &&
                        messagesOf(fragment).contains(info).not()
                    ) {
                        updateFaceUrlOf(fragment, info)
                        messagesOf(fragment).add(info)
                    }
                }
                chatViewModelOf(fragment).collectIncomeKeys(messagesOf(fragment))
                val added = messagesOf(fragment).size - start
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    messageAdapterOf(fragment)?.let { it.notifyItemRangeInserted(it.extraCount + start, added) }
                    closePanelsOf(fragment)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
