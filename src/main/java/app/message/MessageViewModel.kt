/*
 * Backs a one-to-one chat page. It pulls message history from the Tencent IM SDK, parses it with
 * ImMessageParser and publishes lists, single messages and server results through LiveData fields.
 * Server calls to ImRepository go through the base class launch helper, whose second lambda
 * receives the response. IM callbacks move to viewModelScope, parse on the IO dispatcher and
 * publish with postValue or on Main. Live messages reach onNewMessage through the listener added
 * by registerAdvancedMsgListener and removed in onCleared. A proximity sensor, registered and
 * unregistered from outside, switches audio between speaker and earpiece while loudspeaker mode is
 * on.
 */
package app.message

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.AudioController
import app.audio.ImMessageParser
import app.adapter.MessageActionListener
import app.chat.menu.MessageLongClickMenu
import app.event.EventTracker
import app.im.ImRepository
import app.ui.helper.requestPermissions
import app.user.ActivityStack
import app.user.CallManager
import app.user.DialogManager
import app.user.AppSession
import app.util.MmkvStore
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.FigureApplyResponse
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.MessageIncomeResponse
import com.melmeren.tk.common.net.entity.TTCallSourceType
import com.melmeren.tk.im.R
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MutableLiveData2

/**
 * Implements SensorEventListener itself, so registerSensor and unregisterSensor pass this instance
 * as the proximity listener.
 */
class MessageViewModel : BaseViewModel(), SensorEventListener {
    /**
     * Monitor held by onNewMessage while it parses and filters a message, so calls from different
     * threads are handled one at a time.
     */
    val lock = Any()

    var chatType = 0

    var fromType = 0

    /**
     * micEnabled, cameraEnabled, videoEnabled and audioEnabled start false, and handleCode sets
     * one of them back to false per matching code.
     */
    var micEnabled = false

    private var cameraEnabled: Boolean = false
    var videoEnabled = false
    var audioEnabled = false

    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Last proximity reading seen: 0 before any event, 1 for a reading of exactly 0, 2 for any
     * other reading.
     */
    private var proximityState = 0

    /**
     * Chat partner. onNewMessage drops messages whose userId differs from this, and openCall takes
     * the callee's id, nickname and face URL from here.
     */
    var imBean: ImBean? = null
    /**
     * Default page size for both history loaders.
     */
    val maxCount = 30
    var autoLoad = true
    /** Size of the newest history page (below maxCount: nothing older). */
    var unreadCount = 0
    /** Size of the last older page loaded. */
    var pendingCount = 0

    /**
     * Built on first use, so a view model that never calls the server creates no repository.
     */
    private val apiService: ImRepository by lazy {
        ImRepository()
    }

    val addBlackListResult = MutableLiveData2<Any>()

    val removeBlackListResult = MutableLiveData2<Any>()

    val messageList = MutableLiveData<List<ImMessageInfo>>()

    val topMessages = MutableLiveData<List<ImMessageInfo>>()

    val newMessage = MutableLiveData<ImMessageInfo>()

    val msgUpdate = MutableLiveData<ImMessageInfo>()

    val toastText = MutableLiveData<String>()

    val receiptsResult = MutableLiveData<List<V2TIMMessageReceipt>>()

    val chatInfoResult = MutableLiveData2<ImChatResponse>()

    val figureApplyResult = MutableLiveData2<FigureApplyResponse>()

    val bannerResult = MutableLiveData<BannerResponse>()

    val commonWordsResult = MutableLiveData2<Any>()

    val incomeResult = MutableLiveData<MessageIncomeResponse>()

    /**
     * Lazy, so registerAdvancedMsgListener and onCleared add and remove the same instance.
     */
    private val advancedMsgListener by lazy {
        MessageListener(this)
    }
    /**
     * Runs at construction, so the sensor and wake lock are looked up before registerSensor can be
     * called.
     */
    init {
        initSensorAndWakeLock()
    }

    /**
     * The response goes to figureApplyResult whether or not it succeeded.
     */
    fun loadFigureApplyInfo() {
        launch(
            {
                apiService.getFigureApplyInfo()
            }, {
            figureApplyResult.value = it
        })
    }

    /**
     * Only a successful response with non-null data updates incomeResult; otherwise the previous
     * value stays.
     */
    fun loadMessageIncome(tencentMsgKeyList: List<String>) {
        launch(
            {
                apiService.getMessageIncome(tencentMsgKeyList)
            }, {
            if (it.isSuccess
            ) {
                it.data?.let { data ->
                    incomeResult.value = data
                }
            }
        })
    }

    /**
     * Collects customerMsgKey values from the other user's messages that carry a non-empty gold
     * value. The cloud key is used when there is no local custom bean, or when that bean lacks
     * msgIncomeBean. When msgIncomeBean is present, its own key is used only if incomeState is
     * below 2, so states 0 and 1 are queried and 2 is not. Male users skip all of this, and any
     * exception is printed with no request made.
     */
    fun collectIncomeKeys(data: List<ImMessageInfo>) {
        if (AppSession.instance.isMale) return
        try {
            val keyList = arrayListOf<String>()
            for (msg in data) {
                if (!msg.isSelf) {
                    msg.cloudCustomBean?.let { cloud ->
                        if (!cloud.gold.isNullOrEmpty()) {
                            val local = msg.localCustomBean
                            if (local == null) {
                                cloud.customerMsgKey?.let {
                                    keyList.add(it)
                                }
                            } else {
                                if (local.msgIncomeBean != null && local.msgIncomeBean != null) {
                                    local.msgIncomeBean?.apply {
                                        if (incomeState < 2) {
                                            customerMsgKey?.let {
                                                keyList.add(it)
                                            }
                                        }
                                    }
                                } else {
                                    cloud.customerMsgKey?.let {
                                        keyList.add(it)
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // Null keys are never added above, so this pass only drops empty strings; an empty
            // result sends no request.
            val realKeyList = arrayListOf<String>()
            keyList.forEach {
                if (!it.isNullOrEmpty()) {
                    realKeyList.add(it)
                }
            }
            if (!realKeyList.isNullOrEmpty()) {
                loadMessageIncome(realKeyList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only non-null data is published; the success flag is not checked here.
     */
    fun loadBannerList(bannerPosition: Int) {
        launch(
            {
                apiService.getBannerList(bannerPosition)
            }, {
            it.data?.let { data ->
                bannerResult.value = data
            }
        })
    }

    /**
     * Collects every image URL in data and finds info's URL among them on the IO dispatcher. If
     * info is null or its URL is absent, index falls back to 0, or to -1 when there are no images;
     * for example, three images without info's gives (urls, 0).
     */
    fun previewPhotos(
        info: ImMessageInfo?,
        data: List<ImMessageInfo>,
        callback: (list: List<String>, index: Int) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = data.mapNotNull { it.imageMessage?.getImageUrl() }
            var index = result.indexOf(info?.imageMessage?.getImageUrl())
            if (index == -1) {
                if (result.isNotEmpty()) {
                    index = 0
                } else {
                    index = -1
                }
            }
            // Child coroutine on Main, so the callback runs on the main thread.
            launch(Dispatchers.Main) {
                callback.invoke(result, index)
            }
        }
    }

    fun registerAdvancedMsgListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
    }

    /**
     * Either system service may be missing; the fields then stay null and later sensor calls
     * become no-ops through safe calls. With reference counting off, a single release undoes any
     * number of acquires of this proximity screen-off wake lock.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun initSensorAndWakeLock() {
        sensorManager =
            BaseApplication.instance.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        powerManager =
            BaseApplication.instance.getSystemService(Context.POWER_SERVICE) as? PowerManager
        wakeLock = powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "powerManager")
        wakeLock?.setReferenceCounted(false)
    }

    /**
     * The response is not used.
     */
    fun invitePeerRealName(targetUid: String) {
        launch({ apiService.invitePeerRealName(targetUid) }, {})
    }

    /**
     * Asks the SDK for up to count messages before lastMsg, or from the newest when lastMsg is
     * null. The raw list goes to LoadC2CMessagesCoroutine on the IO dispatcher; onError is empty,
     * so a failure publishes nothing.
     */
    fun loadC2CHistory(userId: String?, lastMsg: ImMessageInfo?, count: Int = maxCount) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            userId,
            count,
            lastMsg?.timMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(msgList: List<V2TIMMessage>?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Older pages go to topMessages, which the page puts ahead of its list.
                        LoadC2CMessagesCoroutine(msgList, this@MessageViewModel)()
                    }
                }

                override fun onError(code: Int, desc: String) {
                }
            },
        )
    }

    /**
     * pull selects older cloud messages and otherwise newer ones, counted from lastMsg when one is
     * given. On success the page is parsed, income keys are requested, and the list is posted in
     * display order; an error publishes nothing.
     */
    fun loadHistoryList(
        userId: String?,
        lastMsg: ImMessageInfo?,
        pull: Boolean,
        count: Int = maxCount
    ) {
        V2TIMManager.getMessageManager().getHistoryMessageList(
            V2TIMMessageListGetOption().apply {
                this.count = count
                getType = if (pull) V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG else V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                if (lastMsg != null) {
                    setLastMsg(lastMsg.timMessage)
                }
                setUserID(userId)
            },
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(msgList: List<V2TIMMessage>?) {
                    viewModelScope.launch(Dispatchers.IO) {

                        // Messages the parser cannot read are dropped, and a null list becomes
                        // empty.
                        val result = msgList?.mapNotNull { ImMessageParser.parse(it) } ?: listOf()
                        // Counts raw SDK messages before parsing, so it can exceed the number of
                        // messages posted; for example, 30 raw messages with 2 unparseable still
                        // give 30.
                        unreadCount = msgList?.size ?: 0
                        collectIncomeKeys(result)

                        val messages = mutableListOf<ImMessageInfo>()

                        // Newest first from IM: shown oldest first, call invitations left out.
                        result.asReversed().filterNot(HistoryCustomMessageFilter()).forEach {
                            messages.add(it)
                        }

                        // postValue, because this runs on the IO dispatcher.
                        messageList.postValue(messages)
                    }
                }

                override fun onError(code: Int, desc: String) {
                }
            }
        )
    }

    /**
     * Playback is cancelled only for users who are not restricted.
     */
    fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
        if (!AppSession.instance.isRestricted) {
            AudioController.instance.cancelPlayback()
        }
    }

    fun registerSensor() {
        sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Logs event 37 with "1" for pin and "2" for unpin before asking the SDK.
     */
    fun pinConversation(conversationID: String, pin: Boolean) {
        EventTracker.track(37, (if (pin) 1 else 2).toString(), "1")
        V2TIMManager.getConversationManager()
            .pinConversation(conversationID, pin, NoOpSendCallback())
    }

    fun removeBlackList(uid: String) {
        launch(
            { apiService.removeBlackList(uid) },
            {
                if (it.isSuccess) {
                    removeBlackListResult.value = it
                }
            },
        )
    }

    /**
     * The permission outcome goes to PermissionResultHandler together with isCall, the call bean
     * and the context.
     */
    fun checkRecordAudioPermission(
        context: Context,
        fragment: Fragment,
        isCall: Boolean,
        bean: AudioVideoCallBean?
    ) {
        XXPermissions.with(fragment) //
            .permission(Manifest.permission.RECORD_AUDIO) //
            .requestPermissions(PermissionResultHandler(isCall, bean, context))
    }

    /**
     * Revokes through ImMessageParser. In the first callback, a message sent by this user has its
     * SDK message marked as self and is then handed to MarkMessageFailedAction. The second
     * callback passes what the parser returns to RevokeOvertimeToast.
     */
    fun reportMessage(messageInfo: ImMessageInfo, listener: MessageActionListener?) {
        ImMessageParser.revokeMessage(messageInfo, {
            if (messageInfo.isSelf) {
                messageInfo.timMessage?.apply {
                    isSelf = true
                }
                MarkMessageFailedAction(messageInfo, listener).invoke()
            }
        }, ({
            RevokeOvertimeToast(it)
        }))
    }

    /**
     * The response is published whatever its status.
     */
    fun sendCommonWords(toUserId: String, id: String) {
        launch(
            {
                apiService.sendCommonWords(toUserId, id)
            }, {
            commonWordsResult.value = it
        })
    }

    fun sendMessage(
        userId: String,
        message: ImMessageInfo,
        sendType: Int = 0,
        isReportLock: Boolean = true,
        isLongClickSendAgain: Boolean = false,
    ) {
        // Nothing is sent for a restricted user. Delivery results are handled by
        // SendMessageCallback.
        AppSession.instance.runIfNotRestricted {
            viewModelScope.launch {
                // The page shows the message (sending) before the result arrives.
                newMessage.value = message
                // No group id for a one-to-one send, low priority, not limited to online users,
                // and no offline push info. sendType reaches the callback as
                // innerChatDailyExpression and isReportLock as needsSecurityCheck.
                V2TIMManager.getMessageManager().sendMessage(
                    message.timMessage,
                    userId,
                    null,
                    V2TIMMessage.V2TIM_PRIORITY_LOW,
                    false,
                    null,
                    SendMessageCallback(
                        info = message,
                        innerChatDailyExpression = sendType,
                        viewModel = this@MessageViewModel,
                        needsSecurityCheck = isReportLock,
                    )
                )
            }
        }
    }

    /**
     * The listener is removed before the base cleanup, so no further messages are routed here once
     * the view model is cleared.
     */
    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }

    /**
     * Acts only while the OPEN_LOUD_SPEAK setting is on. A reading of exactly 0 turns the speaker
     * off, and any other reading turns it on. proximityState skips repeats, so readings 0, 0, 5
     * switch the mode twice, not three times.
     */
    @SuppressLint("WakelockTimeout")
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        if (!MmkvStore.getBoolean2("OPEN_LOUD_SPEAK", false)) return
        event.values?.let {
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                if (it[0] == 0f) {
                    if (proximityState != 1) {
                        proximityState = 1
                        AudioController.instance.switchSpeakerMode(false)
                    }
                } else {
                    if (proximityState != 2) {
                        proximityState = 2
                        AudioController.instance.switchSpeakerMode(true)
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun addBlackList(uid: String) {
        launch(
            { apiService.addBlackList(uid) },
            {
                if (it.isSuccess) {
                    addBlackListResult.value = it
                }
            },
        )
    }

    /**
     * A parsed message is published only if all of these hold: showMessage 1 only for own
     * messages, showMessage 2 only for others' messages, never showMessage 3, not type 3 or 6 with
     * subtype 1, not type 1, and sent by the current partner. With no customBean, only the sender
     * check applies. For example, a showMessage 2 message sent by this user is dropped.
     */
    fun onNewMessage(msg: V2TIMMessage?) {
        synchronized(lock) {
            ImMessageParser.parse(msg)?.let {
                if (it.customBean?.showMessage != 1 || it.isSelf) {
                    if (it.customBean?.showMessage != 2 || !it.isSelf) {
                        if (it.customBean?.showMessage != 3) {
                            if (!((it.customBean?.type == 3 && it.customBean?.subtype == 1) || (it.customBean?.type == 6 && it.customBean?.subtype == 1))) {
                                if (it.customBean?.type != 1) {
                                    if (it.userId == imBean?.userId) {
                                        // The LiveData value is set on Main, whatever thread
                                        // called this method.
                                        viewModelScope.launch(Dispatchers.Main) {
                                            newMessage.value = it
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun markAsRead(userId: String) {
        V2TIMManager.getMessageManager()
            .markC2CMessageAsRead(userId, ImOperationCallback())
    }

    /**
     * Nothing is shown when info is null.
     */
    fun showMessageMenu(
        clickView: View,
        index: Int,
        info: ImMessageInfo?,
        data: MutableList<ImMessageInfo>,
        listener: MessageActionListener?,
        context: Context
    ) {
        info ?: return
        MessageLongClickMenu.create(context, clickView, index, info, data, listener)
            .showPopup()
    }

    /**
     * Does nothing without a partner id; the second argument is the negation of isAudio.
     */
    fun openCall(activity: FragmentActivity?, isAudio: Boolean) {
        imBean?.userId?.let {
            CallManager.instance.startCall(
                activity, //
                !isAudio, //
                it, //
                imBean?.nickName, //
                imBean?.faceUrl, //
                TTCallSourceType.messageView, //
                page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
            )
        }
    }

    /**
     * Shown only when there is a current activity. Confirming revokes through reportMessage, and
     * cancelling passes code to handleCode to clear the matching flag.
     */
    fun showRecallDialog(messageInfo: ImMessageInfo, listener: MessageActionListener?, code: Int) {
        ActivityStack.instance.currentActivity()?.let { activity ->
            BaseDialog.create(
                activity,
                "温馨提示",
                "内容包含违禁内容，是否要撤回该消息",
                "继续聊天",
                "撤回消息",
                onConfirm = {
                    reportMessage(messageInfo, listener)
                },
                onCancel = {
                    handleCode(code)
                },
            )
        }
    }

    fun showUserMenu(userId: String?, code: Int) {
        // Opens the verify dialog for userId on the current activity, if there is one.
        ActivityStack.instance.currentActivity()?.let { activity ->
            DialogManager.showVerifyDialog(activity, userId)
        }
    }

    // 按错误码重置对应的状态
    fun handleCode(code: Int) {
        // Codes other than these four leave every flag unchanged.
        when (code) {
            120006 -> {
                micEnabled = false
            }

            120009 -> {
                cameraEnabled = false
            }

            120010 -> {
                videoEnabled = false
            }

            120011 -> {
                audioEnabled = false
            }
        }
    }

    // 非男性用户，当天未提示过，且没有状态为2或3的常用话题时返回true
    fun shouldShowTopicGuide(): Boolean {
        if (!AppSession.instance.isMale) {
            // The stored value is when the guide was last shown; with nothing stored, 0 is not
            // today, so the check passes.
            if (DateUtils.isToday(MmkvStore.getLong2("p2p_not_add_topic_daily_guide", 0L))) return false
            // A null chat response or word list counts as having no such topics, so the guide is
            // shown.
            val hasCommonWord = AppSession.instance
                .imChatResponse
                ?.commonWords
                ?.filter {
                    it.state == 2 || it.state == 3
                }.isNullOrEmpty().not()
            if (!hasCommonWord) return true
        }
        return false
    }

    fun showTopicGuide() {
        if (shouldShowTopicGuide()) {
            ActivityStack.instance.currentActivity()?.let {
                // The time is saved before the dialog is built, so the guide appears at most once
                // per day even if the dialog is dismissed.
                MmkvStore.putLong2("p2p_not_add_topic_daily_guide", System.currentTimeMillis())
                BaseDialog.create(
                    it,
                    it.getString(R.string.first_topic_guide_dialog_title),
                    it.getString(R.string.first_topic_guide_dialog_content),
                    it.getString(R.string.cancel),
                    it.getString(R.string.goto_add),
                    onConfirm = AddCommonWordsAction()
                )
            }
        }
    }

    /**
     * A successful response replaces the shared AppSession chat response that shouldShowTopicGuide
     * reads. chatInfoResult and the IM_GET_CHAT_INFO event get the response either way; the event
     * carries data that may be null.
     */
    fun loadChatInfo(targetUid: String) {
        launch(
            { apiService.getChatInfo(targetUid) },
            {
                if (it.isSuccess) {
                    AppSession.instance.imChatResponse = it.data
                }
                chatInfoResult.value = it
                LiveEventBus.get<Any>("IM_GET_CHAT_INFO").post(it.data)
            },
        )
    }

}
