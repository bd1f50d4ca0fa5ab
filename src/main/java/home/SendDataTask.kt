/*
 * Publishes a conversation list to one of two view model LiveData holders and stores recentList's
 * size in selectedTab; because values are set directly, run must be called on the main thread.
 */
package home

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.ImRecentConversation

internal class SendDataTask(
    private val isFate: Boolean,
    private val viewModel: RecentContactViewModel,
    private val conversations: MutableList<ImRecentConversation>
) {
    fun run() {
        if (isFate) {
            viewModel.selectedTab = viewModel.recentList.size
            viewModel.fateLiveData.value = conversations
        } else {
            viewModel.conversationsLiveData.value = conversations
            // Compared before selectedTab changes: with selectedTab 4 and five entries,
            // NEW_MSG_EVENT posts after 10 ms and selectedTab becomes 5.
            if (viewModel.recentList.size > viewModel.selectedTab) {
                LiveEventBus.get<Any>("NEW_MSG_EVENT").postDelay(true, 10)
            }
            viewModel.selectedTab = viewModel.recentList.size
        }
    }
}
