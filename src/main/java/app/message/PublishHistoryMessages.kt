/*
 * Assigns a ready list of messages to the view model's message list.
 */
package app.message

import com.melmeren.tk.common.net.entity.ImMessageInfo

class PublishHistoryMessages(
    private val viewModel: MessageViewModel,
    private val messages: List<ImMessageInfo>
) {
    suspend operator fun invoke() {
        viewModel.messageList.value = messages
    }
}
