/*
 * Merges a server list of online users into the recent-contact adapter's online map under the
 * fragment's lock. It then starts a status refresh on the main thread, and any exception is
 * printed and swallowed.
 */
package com.melmeren.tk.home.ui.home.view

import androidx.lifecycle.lifecycleScope
import com.melmeren.tk.common.net.entity.UserOnlineListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun updateOnlineStatus(
    fragment: RecentContactFragment,
    response: UserOnlineListResponse
) {
    runCatching {
        synchronized(fragment.lock()) {
            if (response.list != null) {
                for (i in response.list!!) {
                    // Entries are keyed by userId, so a repeated id keeps only its last entry, and
                    // users missing from this response keep their earlier entries.
                    fragment.adapter().onlineUsers()[i.userId] = i
                }
            }
            // This call only schedules the block, so its body may run after the lock has been
            // released.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                OnlineStatusRefreshTask(fragment)
            }
        }
    }.onFailure { e -> e.printStackTrace() }
}
