/*
 * Converts a batch of fetched history messages into ImMessageInfo entries, drops those chosen by
 * HistoryCustomMessageFilter, reverses their order and publishes them on the main thread. Any
 * exception is printed and swallowed.
 */
package app.message

import app.audio.ImMessageParser
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun historyMessagesContinuation(
    messages: List<V2TIMMessage>?,
    viewModel: MessageViewModel
) {
    try {
        messages?.let { viewModel.unreadCount = it.size }
        val list = ImMessageParser.parse(messages) as MutableList<ImMessageInfo>
        list.removeAll(HistoryCustomMessageFilter())
        list.reverse()
        // If an earlier step throws, this line is never reached and nothing is published.
        withContext(Dispatchers.Main) { PublishHistoryMessages(viewModel, list)() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
