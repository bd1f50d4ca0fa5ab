/*
 * Merges a conversation list into the view model with sendData set. It then collects the user IDs
 * of conversations that pass all three helper checks and asks the view model to fetch their online
 * status.
 */
package home

import app.ui.helper.hasUserAndMessage
import app.ui.helper.isNotSystemConversation
import app.ui.helper.isOnlineUser

import com.tencent.imsdk.v2.V2TIMConversation

internal class ConversationListSyncTask(
    private val viewModelRef: RecentContactViewModel,
    private val conversations: List<V2TIMConversation>
) {
    fun run() {
        try {
            // 先合并/处理
            viewModelRef.mergeConversations(conversations, sendData = true)

            // 再筛选会话用户并拉取状态
            val offlineUserIds = mutableSetOf<String>()
            conversations.forEach { conv ->
                if (conv.hasUserAndMessage() &&
                    conv.isNotSystemConversation() &&
                    conv.isOnlineUser(viewModelRef.onlineUsers)
                ) {
                    offlineUserIds.add(conv.userID)
                }
            }
            // Skips the fetch when no conversation qualifies; the set has already dropped
            // duplicate user IDs.
            if (offlineUserIds.isNotEmpty()) {
                viewModelRef.fetchUserOnlineStatus(offlineUserIds.toList())
            }
        } catch (t: Throwable) {
        }
    }
}
