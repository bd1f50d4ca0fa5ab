/*
 * Turns a batch of raw IM messages into parsed ones, drops the same custom types as the history
 * filter, reverses the order and publishes the result as the view model's top messages on the main
 * thread.
 */
package app.message

import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.audio.ImMessageParser

class LoadC2CMessagesCoroutine(
    private val messages: List<V2TIMMessage>?,
    val viewModel: MessageViewModel
) {
    suspend operator fun invoke() {
        try {
            messages?.also {
                // A non-null batch turns auto-loading off and records its size; a null batch skips
                // this step and still goes on to parsing.
                viewModel.autoLoad = false
                viewModel.pendingCount = it.size
            }
            val messageInfos = ImMessageParser.parseMessages(messages) as MutableList<ImMessageInfo>
            messageInfos.removeAll {
                val cb = it.customBean
                cb != null && ((cb.type == 3 && cb.subtype == 1) || (cb.type == 6 && cb.subtype == 1) || cb.type == 1)
            }
            messageInfos.reverse()
            withContext(Dispatchers.Main) {
                viewModel.topMessages.value = messageInfos
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
