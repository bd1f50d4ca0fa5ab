/*
 * Receives and pages system-notification messages from the IM SDK, turning raw V2TIMMessage
 * objects into ImMessageInfo through ImMessageParser and publishing them through LiveData. A
 * message listener is registered at construction and removed in onCleared, so the view model's
 * lifetime bounds the subscription. Incoming messages are parsed on the IO dispatcher, and only
 * those whose custom payload has type 1 reach newMessage on the main thread. The two history
 * loaders fill separate LiveData, c2cMessages and historyMessages, and each reverses the parsed
 * list before publishing it.
 */
package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.ImMessageParser
import java.util.Collections

class SystemNotificationViewModel : BaseViewModel() {

    /**
     * Default count used when callers of either history loader pass none.
     */
    val pageSize = 30
    val historyMessages = MutableLiveData<List<ImMessageInfo>>()
    val c2cMessages = MutableLiveData<List<ImMessageInfo>>()

    val newMessage = MutableLiveData<ImMessageInfo>()
    val advancedMsgListener by lazy {
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                viewModelScope.launch(Dispatchers.IO) {
                    // 解析
                    val im = ImMessageParser.parseMessage(msg) ?: return@launch
                    // LiveData.value may only be set on the main thread, hence the switch back
                    // from IO.
                    withContext(Dispatchers.Main) {
                        if (im.customBean != null && im.customBean?.type == 1) {
                            newMessage.value = im
                        }
                    }
                }
            }

            override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {

            }

            override fun onRecvMessageModified(msg: V2TIMMessage) {

            }

            override fun onRecvMessageRevoked(msgId: String) {

            }

        }
    }

    fun markAsRead(userId: String) {
        // Asks the SDK to mark the C2C conversation with userId as read; both callbacks are empty,
        // so neither success nor failure is reported to callers.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId,object : V2TIMCallback {
            override fun onSuccess() {


            }

            override fun onError(code: Int, desc: String) {
            }

        })
    }

    /**
     * Registering in init makes the listener active from construction, and onCleared removes the
     * same lazily created instance.
     */
    init {
        registerListener()
    }

    fun registerListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
    }

    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }


    /**
     * 拉取 C2C 历史消息
     * @param receiverId 对端用户 userID
     * @param lastMsg 获取消息的起始消息
     * @param count 获取消息的个数
     */
    fun loadC2CMessage(receiverId: String?, lastMsg: ImMessageInfo?, count: Int = pageSize) {

        var message = lastMsg?.timMessage
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            receiverId,
            count,
            message,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val messages = ImMessageParser.parseMessages(messages) as MutableList<ImMessageInfo>
                        // 需要翻转
                        messages.reverse()
                        withContext(Dispatchers.Main) {
                            c2cMessages.value = messages
                        }
                    }
                }

                override fun onError(code: Int, desc: String) {

                }
            })
    }

    /**
     * 从云端拉取历史消息
     */
    fun loadHistory(
        receiverId: String?,
        lastMsg: ImMessageInfo?,
        desc: Boolean,
        count: Int = pageSize
    ) {
        // When desc is true, older cloud messages are requested, and newer ones otherwise; the
        // start message is set only when lastMsg is non-null.
        val option = V2TIMMessageListGetOption()
        option.count = count
        if (desc) {
            option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG)
        } else {
            option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG)
        }
        lastMsg?.let {
            option.lastMsg = lastMsg.timMessage
        }
        option.userID = receiverId

        V2TIMManager.getMessageManager().getHistoryMessageList(
            option,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    val messages = ImMessageParser.parseMessages(messages)

                    // 需要翻转
                    Collections.reverse(messages)
                    // postValue can be called from any thread, so this callback needs no switch to
                    // Main, unlike loadC2CMessage, which parses on IO and then sets value on Main.
                    historyMessages.postValue(messages)

                }

                override fun onError(code: Int, desc: String) {

                }
            })
    }
}
