package home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.CloudCustomBean
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.common.net.entity.UserOnlineBean
import com.melmeren.tk.common.net.entity.UserOnlineListResponse
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

import app.event.EventTracker
import log.Logger

import app.user.CommonConfigManager
import app.user.AppSession

import app.store.ConversationStore

import java.util.Collections


import app.util.JsonHelper
import app.util.getTimeShowString

import unnamed.MutableLiveData2


import app.audio.ImMessageParser

class RecentContactViewModel : BaseViewModel() {

    //会话列表
    val recentList = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    val onlineUsers = Collections.synchronizedMap(hashMapOf<String, UserOnlineBean>())

    var fateList = Collections.synchronizedList(mutableListOf<ImRecentConversation>())
    val normalList = Collections.synchronizedList(mutableListOf<ImRecentConversation>())

    var conversationsLiveData = MutableLiveData<MutableList<ImRecentConversation>>()
    var fateLiveData = MutableLiveData<MutableList<ImRecentConversation>>()
    val connectionState = MutableLiveData2<Int>(true)
    val bannerLiveData = MutableLiveData<BannerResponse>()
    val onlineLiveData = MutableLiveData<UserOnlineListResponse>()
    val taskLiveData = MutableLiveData<List<MessageTaskResponse>?>()

    val lock = Any()
    /**
     * The default is 2 days, which is 172800 seconds.
     */
    var unreadSeconds = 2*24*3600L
    /**
     * The default is 14 days, which is 1209600 seconds.
     */
    var deleteSeconds = 14*24*3600L
    var unreadFateSeconds = 3600L
    var deleteFateSeconds = 3600 * 24L
    var nextSeq = 0L
    var isFinished = false
    var selectedTab = 0

    private val repository by lazy { ConversationStore() }

    private val conversationListener by lazy { ConversationListener(this) }
    private val advancedMsgListener by lazy { AdvancedMsgListener(this) }

    /**
     * Only positive config values replace the defaults. Zero or a negative value keeps them.
     */
    init {
        CommonConfigManager.loadAppConfig {
            if (it.unreadMessagesSeconds > 0) {
                unreadSeconds = it.unreadMessagesSeconds
            }
            if (it.deleteMessagesSeconds > 0) {
                deleteSeconds = it.deleteMessagesSeconds
            }
            if (it.unreadFateMessagesSeconds > 0) {
                unreadFateSeconds = it.unreadFateMessagesSeconds
            }
            if (it.deleteFateMessagesSeconds > 0) {
                deleteFateSeconds = it.deleteFateMessagesSeconds
            }
        }
    }

    /**
     * Results come in pages of 500. nextSeq and isFinished are stored so the next call continues
     * from where this one stopped.
     */
    fun fetchConversationList() {
        V2TIMManager.getConversationManager()
            .getConversationList(
                nextSeq,
                500,
                object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult) {
                        isFinished = v2TIMConversationResult.isFinished
                        nextSeq = v2TIMConversationResult.nextSeq
                        val list = v2TIMConversationResult.conversationList
                        viewModelScope.launch(Dispatchers.IO) {
                            ConversationListSyncTask(this@RecentContactViewModel, list).run()
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        Logger.log("IM Status: $code desc: $desc")
                    }
                })
    }

    fun fetchBannerList(imType: Int) {
        launch(requestBlock = {
            repository.getBannerList(imType)
        }, resultCallback = {
            val data = it.data
            if (data != null) {
                bannerLiveData.value = data
            }
        })
    }

    fun fetchTasks() {
        launch({
            repository.getTask()
        }, {
            // Unlike the banner and online results, a null result is posted here too.
            taskLiveData.value = it.data
        })
    }

    fun fetchUserOnlineStatus(userIdList: List<String>) {
        launch({
            repository.getUserOnlineStatus(
                BaseRequest(
                    userIdList = userIdList
                )
            )
        }, {
            val list = it.data
            if (list != null) {
                onlineLiveData.value = list
            }
        })
    }


    /**
     * 全部会话的未读总数，发到 IM_UNREAD_COUNT（首页消息角标）
     */
    fun loadUnreadCount() {
        V2TIMManager.getConversationManager()
            .getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                override fun onSuccess(count: Long) {
                    LiveEventBus.get<Any>("IM_UNREAD_COUNT").post(count)
                }

                override fun onError(code: Int, desc: String?) {
                    Logger.log("IM getTotalUnreadMessageCount $code $desc")
                }
            })
    }

    fun registerConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    /**
     * 注册实时消息监听
     */
    fun registerMessageListener() {
        // Removing the listener before adding it stops repeated registration from attaching it
        // twice.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
    }

    fun pinConversation(conversationID: String, isPinned: Boolean, onResult: (Boolean) -> Unit = {}) {
        // Event 37 is tracked with "1" for pin and "2" for unpin.
        EventTracker.track(
            37,
            (if (isPinned) 1 else 2).toString(),
            "1"
        )
        V2TIMManager.getConversationManager()
            .pinConversation(conversationID, isPinned, object : V2TIMCallback {
                override fun onSuccess() {
                    onResult(true)
                }

                override fun onError(code: Int, desc: String?) {
                    onResult(false)
                }

            })

    }

    fun updateConversations(isPinned: Boolean, list: MutableList<ImRecentConversation>) {
        viewModelScope.launch(Dispatchers.Main) {
            SendDataTask(isPinned, this@RecentContactViewModel, list).run()
        }
    }

    //归类会话
    fun placeConversation(
        list1: MutableList<ImRecentConversation>,
        list2: MutableList<ImRecentConversation>,
        imRecentConversation: ImRecentConversation
    ) {
        // Removing from both lists first keeps an item in at most one of them. It is then appended
        // to list1.
        if (list1.contains(imRecentConversation)) {
            list1.remove(imRecentConversation)
        }
        if (list2.contains(imRecentConversation)) {
            list2.remove(imRecentConversation)
        }
        list1.add(imRecentConversation)
    }

    fun markAsRead(userId: String) {
        V2TIMManager.getMessageManager()
            .markC2CMessageAsRead(userId, object : V2TIMCallback {
                override fun onSuccess() {

                }

                override fun onError(code: Int, desc: String?) {
                    Logger.log("IM markC2CMessageAsRead $code $desc")
                }
            })
    }

    fun mergeConversations(list: List<V2TIMConversation?>?, sendData: Boolean) {

        // Merges run one at a time because they rewrite recentList, onlineUsers, normalList and
        // fateList throughout.
        synchronized(lock) {
            var mImRecentList = mutableListOf<ImRecentConversation>()
            if (!list.isNullOrEmpty()) {
                // an error aborts the whole pass; what was collected so far is still merged
                try {
                    for (item in list) {
                        if (item == null) continue
                        val userId = item.userID
                        if (TextUtils.isEmpty(userId)) continue
                        // Only one-to-one conversations are listed. Those without a userId or a
                        // last message are skipped.
                        if (item.type != V2TIMConversation.V2TIM_C2C) continue
                        val lastMessage = item.lastMessage ?: continue
                        var text = ""
                        var customBean: CustomBean? = null
                        val str: String =
                            when (val textType = lastMessage.elemType) {
                                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                                    lastMessage.textElem.text
                                }

                                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                                    try {
                                        text = lastMessage.customElem.description
                                        val customElem = lastMessage.customElem
                                        // Custom data is decoded as UTF-8 JSON. If parsing fails,
                                        // customBean stays null and the description is still
                                        // shown.
                                        if (customElem != null && customElem.data != null) {
                                            customBean =
                                                JsonHelper
                                                    .fromJson(String(customElem.data), CustomBean::class.java)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    text
                                }

                                V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> {
                                    BaseApplication.instance.getString(com.melmeren.tk.home.R.string.msg_type_none)
                                }

                                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                                    BaseApplication.instance.getString(com.melmeren.tk.home.R.string.msg_type_pic)
                                }

                                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                                    BaseApplication.instance.getString(com.melmeren.tk.home.R.string.msg_type_voice)
                                }

                                else -> {
                                    BaseApplication.instance.getString(com.melmeren.tk.home.R.string.msg_update_hint)
                                }
                            }

                        var cloudBean: CloudCustomBean? = null
                        val cloudCustomData = lastMessage.cloudCustomData
                        if (!cloudCustomData.isNullOrEmpty()) {
                            try {
                                cloudBean =
                                    JsonHelper
                                        .fromJson(cloudCustomData, CloudCustomBean::class.java)
                                if (!lastMessage.isSelf) {
                                    // When the last message came from the peer, statuses 1 and 2
                                    // are swapped. Other values are left as they are.
                                    if (cloudBean?.heartBeatStatus == 1) {
                                        cloudBean.heartBeatStatus = 2
                                    } else if (cloudBean?.heartBeatStatus == 2) {
                                        cloudBean.heartBeatStatus = 1
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val recentConversation = ImRecentConversation(
                            conversationId = lastMessage.msgID,
                            imMsgType = ImMessageParser.toMsgType(lastMessage.elemType),
                            customBean = customBean,
                            userId = userId,
                            localCustomInt = lastMessage.localCustomInt,
                            conversationID = item.conversationID,
                            faceUrl = item.faceUrl,
                            nickName = item.showName.trim().toString(),
                            unreadCount = item.unreadCount,
                            lastMsgType = lastMessage.elemType,
                            isSelf = lastMessage.isSelf,
                            lastMsgStatus = lastMessage.status,
                            timestamp = lastMessage.timestamp,
                            sendTime = getTimeShowString(lastMessage.timestamp, false),
                            read = lastMessage.isRead,
                            statusText = str,
                            cloudCustomBean = cloudBean,
                            isPinned = item.isPinned,
                            isPeerRead = lastMessage.isPeerRead
                        )
                        // The current user's own conversation is never listed.
                        if (recentConversation.userId != AppSession.instance.userInfo?.uid) {
                            mImRecentList.add(recentConversation)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    val userIds = mutableListOf<String>()
                    for (newItem in mImRecentList) {
                        if (recentList.contains(newItem)) {
                            val index = recentList.indexOf(newItem)
                            val oldItem = recentList[index]
                            // A localCustomInt of 1 is sticky: a refresh never resets it to
                            // another value.
                            if (oldItem.localCustomInt == 1) {
                                newItem.localCustomInt = 1
                            }
                            // A fresh status of 0 does not overwrite a previously known non-zero
                            // heartBeatStatus.
                            if (oldItem.cloudCustomBean?.heartBeatStatus != 0) {
                                if (newItem.cloudCustomBean?.heartBeatStatus == 0) {
                                    newItem.cloudCustomBean?.heartBeatStatus =
                                        oldItem.cloudCustomBean?.heartBeatStatus
                                }

                            }
                            // This picks the peer's decoration: receiverDecoration when this user
                            // sent the last message, otherwise senderDecoration.
                            val receiverDecoration = if (newItem.isSelf) {
                                newItem.cloudCustomBean?.receiverDecoration
                            } else {
                                newItem.cloudCustomBean?.senderDecoration
                            }
                            if (onlineUsers.containsKey(newItem.userId)) {
                                val oldOnlineVE = onlineUsers[newItem.userId]
                                // Online data is only overwritten by a strictly newer cloud
                                // timestamp. Missing timestamps count as 0, so they never win.
                                if ((newItem.cloudCustomBean?.timestamp
                                        ?: 0L) > (oldOnlineVE?.timestamp ?: 0L)
                                ) {
                                    oldOnlineVE?.online = 1
                                    oldOnlineVE?.apply { timestamp = newItem.cloudCustomBean?.timestamp ?: 0L }
                                    oldOnlineVE?.decoration = receiverDecoration
                                }
                            } else {
                                onlineUsers[newItem.userId] = UserOnlineBean(newItem.userId, newItem.online)
                            }
                            // The old entry is dropped and the merged one is re-added at the end.
                            // It may instead be deleted if it has expired.
                            recentList.removeAt(index)
                            classifyConversation(recentList, newItem)
                        } else {
                            classifyConversation(recentList, newItem)
                            if (newItem.isUser) {
                                userIds.add(newItem.userId)
                            }
                        }
                    }

                    // Online status is requested for every merged user, but only once onlineUsers
                    // already has entries.
                    if (mImRecentList.isNotEmpty() && onlineUsers.isNotEmpty()) {
                        fetchUserOnlineStatus(mImRecentList.map { it.userId })
                    }
                    // This second pass re-applies the expiry rules to every stored conversation,
                    // so entries that have aged past a delete window are removed. The result is
                    // built in a separate list because recentList is being iterated.
                    val inactiveListDate = mutableListOf<ImRecentConversation>()
                    for (item in recentList) {
                        classifyConversation(inactiveListDate, item)
                    }
                    recentList.clear()
                    recentList.addAll(inactiveListDate)
                    inactiveListDate.clear()
                    // The sort is ascending: unpinned before pinned, then older before newer,
                    // fewer unread before more, then userId.
                    recentList.sortWith(
                        compareBy<ImRecentConversation>(
                            { it.isPinned },
                            { it.timestamp },
                            { it.unreadCount },
                            { it.userId })
                    )
                    recentList.reverse()
                    var unreadCount = 0L
                    // Timestamps are compared in seconds, so wall-clock millis are converted here.
                    val currentTime = System.currentTimeMillis() / 1000
                    // Both lists are rebuilt from scratch on every merge.
                    normalList.clear()
                    fateList.clear()
                    //判断红点
                    for (item in recentList) {
                        // The unread total covers every remaining conversation, fate and normal
                        // alike.
                        unreadCount += item.unreadCount.toLong()
                        // An item goes to the normal list when it is within both unread windows.
                        // With the defaults of 2 days and 1 hour, a message 30 minutes old
                        // qualifies, while one 2 hours old falls through to the checks below.
                        if ((currentTime - item.timestamp <= unreadSeconds) && (currentTime - item.timestamp <= unreadFateSeconds)) {
                            placeConversation(normalList, fateList, item)
                        } else if (item.isPinned) {
                            placeConversation(normalList, fateList, item)
                        } else if (item.userId == "1001" || item.userId == "1003") {
                            placeConversation(normalList, fateList, item)
                        } else {
                            if (currentTime - item.timestamp > unreadSeconds) {
                                // The fate list takes only conversations where the user is not
                                // male, the message is older than unreadFateSeconds and autofate
                                // is 1. Otherwise, past unreadSeconds, a conversation whose last
                                // message this user sent stays normal and a received one goes to
                                // fate.
                                if (!AppSession.instance.isMale && (currentTime - item.timestamp > unreadFateSeconds) && item.cloudCustomBean?.autofate == 1) {
                                    placeConversation(fateList, normalList, item)
                                } else if (item.isSelf) {
                                    placeConversation(normalList, fateList, item)
                                } else {
                                    placeConversation(fateList, normalList, item)
                                }
                            } else {
                                if (!AppSession.instance.isMale && (currentTime - item.timestamp > unreadFateSeconds) && item.cloudCustomBean?.autofate == 1) {
                                    placeConversation(fateList, normalList, item)
                                } else {
                                    placeConversation(normalList, fateList, item)
                                }
                            }
                        }
                    }
                    AppSession.instance.replaceImConversation(recentList)
                    AppSession.instance.replaceUnreadConversations(normalList)
                    LiveEventBus.get<Any>("IM_UNREAD_COUNT").post(unreadCount)
                    updateConversations(sendData, mImRecentList)
                }
            } else {
                updateConversations(sendData, mImRecentList)
            }
        }
    }

    fun deleteConversation3(item: ImRecentConversation) {
        V2TIMManager.getConversationManager()
            .deleteConversation(item.conversationID, object : V2TIMCallback {
                override fun onSuccess() {

                }

                override fun onError(code: Int, desc: String?) {

                }
            })
    }

    fun classifyConversation(
        list: MutableList<ImRecentConversation>,
        item: ImRecentConversation
    ) {
        val currentTime = System.currentTimeMillis() / 1000
        // A conversation is kept when it is inside both delete windows (defaults 14 days and 1
        // day). Past 14 days it is deleted on the server, except for userId "1003". Between 1 and
        // 14 days it is deleted only when autofate is 1 and degree is null or empty.
        if (currentTime - item.timestamp <= deleteSeconds && (currentTime - item.timestamp <= deleteFateSeconds)) {
            list.add(item)
        } else {
            if (item.userId == "1003") {
                list.add(item)
            } else {
                if (currentTime - item.timestamp > deleteSeconds) {
                    deleteConversation3(item)
                } else {
                    if ((currentTime - item.timestamp > deleteFateSeconds) && item.cloudCustomBean?.autofate == 1 && item.cloudCustomBean?.degree.isNullOrEmpty()) {
                        deleteConversation3(item)
                    } else {
                        list.add(item)
                    }
                }
            }
        }
    }

    /**
     * Both IM listeners are detached so the SDK stops calling into a cleared model.
     */
    override fun onCleared() {
        V2TIMManager.getConversationManager()
            .removeConversationListener(conversationListener)
        V2TIMManager.getMessageManager()
            .removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }

    fun filterByDegree(
        list: MutableList<ImRecentConversation>
    ): MutableList<ImRecentConversation> {
        val mutableList = mutableListOf<ImRecentConversation>()
        for (item in list) {
            val userId = item.userId
            // These userIds are kept whatever their degree.
            if (userId in listOf("1001", "1002", "1003", "1800")) {
                mutableList.add(item)
            } else {
                val degree = item.cloudCustomBean?.degree
                // A dropped conversation is removed from recentList and also deleted on the
                // server, not just hidden.
                if (degree?.isEmpty() == true) {
                    recentList.remove(item)
                    deleteConversation3(item)
                } else {
                    // A null degree counts as "0", so it is dropped the same way as an empty one.
                    // Only a degree above 100 survives, so "150" is kept and "100" is deleted. A
                    // non-numeric degree makes toFloat throw.
                    if ((item.cloudCustomBean?.degree ?: "0").toFloat() > 100f) {
                        mutableList.add(item)
                    } else {
                        recentList.remove(item)
                        deleteConversation3(item)
                    }
                }
            }
        }
        return mutableList
    }
}
