/*
 * Hands IM SDK conversation callbacks for a RecentContactViewModel to background tasks. Changed
 * and new conversation batches are logged, then processed on the IO dispatcher inside the view
 * model's scope. Unread-count changes only reach the superclass.
 */
package home

import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger

class ConversationListener(private val viewModel: RecentContactViewModel) : V2TIMConversationListener() {

    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        super.onConversationChanged(conversationList)
        Logger.info("IM Status: onConversationChanged")
        // A null list becomes empty, so tasks always get a list, and launching in viewModelScope
        // cancels unfinished tasks when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { ConversationChangedTask(viewModel, conversationList.orEmpty()).run() }
    }

    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        super.onNewConversation(conversationList)
        Logger.info("IM Status: onNewConversation")
        viewModel.viewModelScope.launch(Dispatchers.IO) { NewConversationTask(viewModel, conversationList.orEmpty()).run() }
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        super.onTotalUnreadMessageCountChanged(totalUnreadCount)
        //全站未读消息
    }
}
