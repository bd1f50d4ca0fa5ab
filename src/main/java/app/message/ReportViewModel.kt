/*
 * Loads one user's IM history through the IM SDK's cloud query, twenty messages at a time going
 * back from an anchor message. fetch builds the query and, on success, records the batch size and
 * running count, parses the messages and posts them to the LiveData chosen by load or loadMore.
 */
package app.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.ImMessageParser
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The chat history of the reported user, page by page from IM, for picking messages to report:
 * the newest page goes to newMessages, older pages to historyMessages (both oldest first).
 */
class ReportViewModel : BaseViewModel() {

    var infoKey: String? = null
        private set

    /** Messages per page. */
    val pages = 20

    /** Messages in the last page loaded. */
    var page = 0

    /** Messages loaded so far. */
    var loadedCount = 0

    /** The last page was not full: there is nothing older. */
    val isLastPage: Boolean get() = page < pages

    val newMessages = MutableLiveData<List<ImMessageInfo>>()

    val historyMessages = MutableLiveData<List<ImMessageInfo>>()

    fun setInfoKey(uid: String) {
        infoKey = uid
    }

    /** The newest page (pull) or the page before anchor. */
    fun load(uid: String?, anchor: ImMessageInfo?, pull: Boolean) {
        // Only a pull without an anchor targets newMessages; a pull with an anchor is treated as
        // an older page.
        fetch(uid, anchor, if (pull && anchor == null) newMessages else historyMessages)
    }

    fun loadMore(uid: String?, anchor: ImMessageInfo?) {
        fetch(uid, anchor, historyMessages)
    }

    private fun fetch(uid: String?, anchor: ImMessageInfo?, target: MutableLiveData<List<ImMessageInfo>>) {
        // A null uid returns without a request or any LiveData change.
        uid ?: return
        val option = V2TIMMessageListGetOption().apply {
            userID = uid
            count = pages
            getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
            // A null anchor leaves lastMsg null, so the query starts from the newest message.
            lastMsg = anchor?.timMessage
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(msgList: List<V2TIMMessage>?) {
                viewModelScope.launch(Dispatchers.IO) {
                    // page is the size of this batch: 13 messages makes isLastPage true; exactly
                    // 20 makes it false even when nothing older remains, and the next load then
                    // returns 0.
                    page = msgList?.size ?: 0
                    loadedCount += page
                    target.postValue(ImMessageParser.parse(msgList).asReversed())
                }
            }

            // An error posts nothing and leaves page and loadedCount as they were.
            override fun onError(code: Int, desc: String?) {}
        })
    }
}
