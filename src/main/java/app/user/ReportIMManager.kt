/*
 * Collects chat messages for a report and uploads them as a file. add filters one message on an IO
 * coroutine and stores it in msgMap, keyed by message ID. addAll pages through one-to-one chat
 * history through the IM SDK and filters each page into the same map until limit is reached. The
 * map and the volatile flags are shared between IO coroutines and main-thread callers.
 * exportHistory sorts whatever has been collected, writes it to a file and uploads it.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import com.melmeren.tk.common.util.IMHistoryUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportIMManager private constructor() {
    private val scope = MainScope()

    @Volatile
    var enabled = false

    @Volatile
    private var pending = false

    @Volatile
    var addingAll = false

    /**
     * Defaults to 1000 until the app config callback in init replaces it with imLimitCount.
     */
    var limit = 1000

    init {
        CommonConfigManager.loadAppConfig(scope) {
            limit = it.imLimitCount
        }
    }

    /**
     * Because entries are keyed by message ID, adding the same message twice overwrites its entry
     * and never creates a duplicate.
     */
    private val msgMap = ConcurrentHashMap<String, IMHistoryUtil.ReportMsg>()
    private var pendingIds = CopyOnWriteArraySet<String>()

    fun add(message: V2TIMMessage?, callback: () -> Unit) {
        Logger.log("report_IM", "add ${message?.msgID}")
        scope.launch(Dispatchers.IO) {
            try {
                val msg = checkMsg(message)
                if (msg != null) {
                    msgMap[msg.msgId] = msg
                }
                withContext(Dispatchers.Main) {
                    // The size check runs after the store, so with limit 1000 the call that stores
                    // the 1000th message turns enabled on.
                    if (msgMap.size >= limit) {
                        enabled = true
                    }
                    callback()
                }
                Logger.log("report_IM", "add over ${msgMap.size}")
            } catch (e: Throwable) {
            }
        }
    }

    fun addAll(uid: String, callback: () -> Unit) {
        Logger.log("report_IM", "add all userId:$uid")
        // enabled is set before the coroutine starts so that the paging loop's enabled checks
        // pass. A later reset or removeMsg clears it, which stops the loop at its next check.
        enabled = true
        addingAll = true
        scope.launch(Dispatchers.IO) {
            try {
                getC2CHistoryMessageList(uid)
                withContext(Dispatchers.Main) {
                    addingAll = false
                    callback()
                }
                Logger.log("report_IM", "add all over ${msgMap.size}")
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    addingAll = false
                    callback()
                }
            }
        }
    }

    // Only sent messages that match none of the filters below are kept for the report.
    private suspend fun checkMsg(msg: V2TIMMessage?): IMHistoryUtil.ReportMsg? {
        if (msg == null) {
            return null
        }
        val reportMsg = IMHistoryUtil.toReportMsg(msg)
        // Only successfully sent messages can be kept. showMessage 1 drops received messages, 2
        // drops the user's own messages, and 3 drops both.
        if (msg.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            val info = reportMsg.customBean
            if (!msg.isSelf && info?.showMessage == 1) {
                return null
            }
            if (msg.isSelf && info?.showMessage == 2) {
                return null
            }
            if (info?.showMessage == 3) {
                return null
            }
            if (info?.type == 1) {
                return null
            }
            if (info?.type == 2) {
                return null
            }
            if (info?.type == 3 && info.subtype == 1) {
                return null
            }
            if (info?.type == 6 && info.subtype == 1) {
                return null
            }
            if (info?.type == 10) {
                return null
            }
            return reportMsg
        }
        return null
    }

    // Pages through the chat history until the limit is reached or no full page is returned.
    private suspend fun getC2CHistoryMessageList(uid: String) {
        // Requests pages of 100 messages. Each request is anchored on the last message fetched so
        // far, so it continues from where the previous page ended.
        val count = 100
        val tmpList = mutableListOf<V2TIMMessage>()
        while (true) {
            val result = getHistoryMessageList2(uid, count, tmpList.lastOrNull())
            tmpList.addAll(result)
            for (it in result) {
                // Once the map reaches limit, the remaining messages in the page are skipped
                // rather than stored.
                if (enabled && msgMap.size < limit) {
                    val msg = checkMsg(it)
                    if (msg != null) {
                        msgMap[it.msgID] = msg
                    }
                }
            }
            // Paging stops on a short page, at limit, or once the fetched messages reach limit*3.
            // With the default limit that is 3000 messages, or 30 full pages, even if few of them
            // pass the filter.
            if (enabled && msgMap.size < limit && result.size == count && tmpList.size < limit * 3) {
                continue
            } else {
                break
            }
        }
    }

    private suspend fun getHistoryMessageList2(
        uid: String,
        size: Int,
        last: V2TIMMessage?,
    ): List<V2TIMMessage> {
        // Wraps the SDK callback in a suspension. A null or empty result becomes an empty list,
        // which is shorter than a full page and so ends paging.
        return suspendCoroutine { continuation ->
            val option = V2TIMMessageListGetOption()
            option.count = size
            option.userID = uid
            option.lastMsg = last
            option.getType = 3
            V2TIMManager.getMessageManager().getHistoryMessageList(option,
                    object : V2TIMValueCallback<List<V2TIMMessage>?> {
                        override fun onSuccess(list: List<V2TIMMessage>?) {
                            if (list.isNullOrEmpty()) {
                                continuation.resume(listOf())
                            } else {
                                continuation.resume(list)
                            }
                        }

                        override fun onError(code: Int, desc: String?) {
                            // The exception propagates out of the paging loop; addAll catches it,
                            // clears addingAll and still invokes the callback.
                            continuation.resumeWithException(RuntimeException(desc))
                        }
                    })
        }
    }

    /**
     * Clears the collection and both flags so that a new report starts empty.
     */
    fun reset() {
        enabled = false
        addingAll = false
        msgMap.clear()
    }

    val messageList: List<IMHistoryUtil.ReportMsg>
        get() {
            return msgMap.values.toList()
        }

    /**
     * Inspects only the most recent page of up to 100 messages. It returns true if any of them was
     * sent successfully, and a fetch error counts as no history.
     */
    suspend fun hasHistory(uid: String): Boolean {
        val result = try {
            getHistoryMessageList2(uid, 100, null)
        } catch (e: Throwable) {
            return false
        }
        if (result.isEmpty()) {
            return false
        }
        for (it in result) {
            if (it.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                return true
            }
        }
        return false
    }

    fun isMsgMapEmpty(): Boolean {
        return msgMap.isEmpty()
    }

    fun isLimitExceeded(): Boolean {
        // Strictly greater than the limit, so a map holding exactly limit entries is not reported
        // as exceeded.
        return msgMap.size > limit
    }

    fun containsMsg(msgId: String): Boolean {
        return msgMap.containsKey(msgId)
    }

    fun removeMsg(msgId: String) {
        Logger.log("report_IM", "remove $msgId")
        msgMap.remove(msgId)
        // Clearing enabled also makes a running addAll loop stop at its next check.
        enabled = false
    }

    /**
     * Removes each ID in pendingIds from the map, then empties the set and clears the pending
     * flag.
     */
    fun removePending() {
        if (pendingIds.isNotEmpty()) {
            Logger.log("report_IM", "remove pending ${pendingIds.size}")
            pendingIds.forEach {
                msgMap.remove(it)
            }
            pendingIds.clear()
        }
        pending = false
        Logger.log("report_IM", "remove pending over")
    }

    suspend fun exportHistory(
        activity: FragmentActivity,
        msgList: List<IMHistoryUtil.ReportMsg>,
    ): String? {
        if (msgList.isEmpty()) {
            return null
        }
        // Orders messages by ascending timestamp and uses seq as a tiebreaker. For example, two
        // messages at the same timestamp with seq 5 and 3 are ordered 3 then 5.
        val sortedList = msgList.sortedWith { o1, o2 ->
            if (o1?.timestamp == o2?.timestamp) {
                o1?.seq?.compareTo(o2?.seq ?: 0L) ?: 0
            } else {
                o1?.timestamp?.compareTo(o2?.timestamp ?: 0L) ?: 0
            }
        }
        // The saved file's path is passed to the uploader, and the uploader's result is returned.
        // An empty input returns null earlier without writing a file.
        val file = IMHistoryUtil.saveToFile(sortedList, false)
        return CosUploader.uploadFile(
                activity = activity,
                fileType = "im_history",
                filePath = file,
        )
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is built, and the app config
         * is first requested on first access.
         */
        val instance by lazy { ReportIMManager() }
    }

}
