package home

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.ImRecentConversation

private class SendDataTask(
    private val isFate: Boolean,
    private val viewModel: RecentContactViewModel,
    private val conversations: List<ImRecentConversation>
) {
    fun run() {
        if (isFate) {
            // _selectedTab holds recentList's size at the last send, for the next comparison.
            viewModel._selectedTab = viewModel.recentList.size
            viewModel._fateLiveData.value = conversations
        } else {
            viewModel._conversationsLiveData.value = conversations
            // NEW_MSG_EVENT is posted only when recentList grew since the last send, for example
            // from 3 to 5. The fate branch never posts it.
            if (viewModel.recentList.size > viewModel._selectedTab) {
                LiveEventBus.get("NEW_MSG_EVENT").postDelay(true, 10)
            }
            viewModel._selectedTab = viewModel.recentList.size
        }
    }
}
