/*
 * Forwards IM SDK message events into the view model: new messages are processed in an IO
 * coroutine, revocations and matching read receipts set view model values, and modifications are
 * ignored.
 */
package app.message

import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import app.user.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageListener(
    private val viewModel: MessageViewModel
) : V2TIMAdvancedMsgListener() {

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        // Runs in the view model's scope, so the work is cancelled along with the view model.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.onNewMessage(msg)
        }
    }

    override fun onRecvMessageRevoked(msgId: String) {
        viewModel.toastText.value = msgId
    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        // Publishes only when the session isn't restricted and at least one receipt's userID
        // equals the chat response uid.
        if (
            receiptList.isNotEmpty()
            && !AppSession.instance.isRestricted
            &&
            receiptList
                .filter {
                    it.userID == AppSession.instance.imChatResponse?.uid
                }
                .isNotEmpty()
        ) {
            viewModel.receiptsResult.value = receiptList
        }
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
        // no-op: ignore message modifications
    }
}
