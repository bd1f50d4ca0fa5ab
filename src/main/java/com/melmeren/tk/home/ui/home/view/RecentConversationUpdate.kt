/*
 * Rebuilds the recent conversation data under the fragment's lock. On the main thread it then
 * prepares the data, redraws the whole adapter and reports the change to the fragment.
 */
package com.melmeren.tk.home.ui.home.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun updateRecentConversations(fragment: RecentContactFragment) {
    synchronized(fragment.lock()) {
        fragment.refreshRecentConversations()
        // Redraw the list on the main thread
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Preparing the data before the notify call means the adapter binds the updated list.
            fragment.prepareRecentConversations()
            fragment.conversationAdapter()?.notifyDataSetChanged()
            fragment.onConversationListChanged()
        }
    }
}
