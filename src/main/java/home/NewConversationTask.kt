/*
 * Merges newly reported conversations into the view model without sending data; any Throwable from
 * the merge is caught and discarded.
 */
package home

import com.tencent.imsdk.v2.V2TIMConversation

internal class NewConversationTask(
    private val viewModelRef: RecentContactViewModel,
    private val conversations: List<V2TIMConversation>
) {
    fun run() {
        try {
            viewModelRef.mergeConversations(
                conversations,
                sendData = false
            )
        } catch (t: Throwable) {
        }
    }
}
