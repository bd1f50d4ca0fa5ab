/*
 * Home screen view model that loads home data through the repositories into LiveData and keeps one
 * Socket.IO connection for server pushes. refreshAuditMode loads the app config into auditMode,
 * builds and connects the socket, and fetches sign-in info. Each socket "message" goes through
 * onMessage, which branches on the numeric code to post LiveEventBus events, show dialogs, change
 * the session user's state, or record paying status in payingManager. onAppBackground reports a
 * status over the socket; if the socket is not connected it keeps the value in
 * pendingOnlineStatus, which onConnect may resend. onCleared disconnects the socket and removes
 * its listeners.
 */
package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.DeviceInfoHelper
import app.bootstrap.ServerConfig
import app.chatui.FastHeartRepo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.dialog.DialogLoveConnectLimit
import com.melmeren.tk.common.dialog.FastHeartDialog
import com.melmeren.tk.common.net.entity.LikeFemaleBean
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.LoveConnectLimitBean
import com.melmeren.tk.common.net.entity.QuitInfoResponse
import com.melmeren.tk.common.net.entity.ReportPayingSocketBean
import com.melmeren.tk.common.net.entity.RewardListResponse
import com.melmeren.tk.common.net.entity.SocketDataBean
import com.melmeren.tk.common.net.entity.SocketIoResponse
import com.melmeren.tk.common.net.entity.TodaySignInRecord
import com.melmeren.tk.common.net.entity.UserVideoViolation
import com.melmeren.tk.common.net.entity.VideoCardResponse
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.home.ui.home.dialog.User2DiamondDialog
import log.Logger
import logging.AppLogger
import logging.LogCategory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import repository.HomeRepository
import unnamed.MutableLiveData2
import app.user.AppSession
import app.user.ActivityStack
import app.util.JsonHelper2
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.user.CommonConfigManager
import app.user.DialogManager
import app.user.LoginManager
import app.user.MatchCallManager2
import app.user.RedPacketTaskManager
import app.user.UserRepository
import app.util.ClipboardHelper
import app.util.JsonHelper
import app.util.MmkvStore
import app.util.PackageUtils
import app.util.PayTimeHashMap

/**
 * Each request goes through BaseViewModel's launch, with the repository call as the first lambda
 * and the handling of its result as the second.
 */
class HomeViewModel : BaseViewModel() {

    /**
     * The success lambda publishes the reward list to rewardListLiveData.
     */
    fun getRewardList() {
        launch(
            { homeRepository.getRewardList() },
            {
                rewardListLiveData.setValue(it)
            }
        )
    }

    private var socket: Socket? = null

    val rewardListLiveData = MutableLiveData2<List<RewardListResponse>>(true)
    /**
     * Holds the status last requested while the socket was not connected, and null when nothing is
     * waiting. An ack from the server for userOnlineNotice resets it to null.
     */
    private var pendingOnlineStatus: Boolean? = null
    
    /**
     * Sends the call id to the repository and ignores the result, as do answerOrHangup and
     * reportOpenRedPacket below.
     */
    fun audioRefuseAnswer(callId: String?) {
        launch(
            { homeRepository.audioRefuseAnswer(callId) },
            {}
        )
    }

    fun answerOrHangup(status: String?, callId: String?, openExtra: Int) {
        launch(
            { homeRepository.answerOrHangup(status, callId, openExtra) },
            {}
        )
    }


    fun reportOpenRedPacket(redPacketId: Int) {
        launch(
            { homeRepository.reportOpenRedPacket(redPacketId) },
            {}
        )
    }



    // 如果为true则不发送支付模式
    private var auditMode = false
    // 刷新审核模式，并连接socket、获取签到信息
    fun refreshAuditMode() {
        // The callback sets auditMode to true only when amode equals 2, and to false for any other
        // value. This method starts the socket right after this call and does not wait for the
        // callback to run.
        CommonConfigManager.loadAppConfig(viewModelScope) {
            auditMode = it.amode == 2
        }
        // Each call assigns a new socket built from the current stored login token.
        initSocketIo()
        getSignInfo()
    }

    private fun reconnectFailed(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "reconnect_failed", "socket | 重新连接异常 | 错误信息：${JsonHelper.toJson(args)}")

    }

    private val homeRepository: HomeRepository by lazy { HomeRepository() }

   

    private val signInRepository: UserRepository by lazy { UserRepository() }
    /**
     * Runs on the socket library's callback thread. The work moves into viewModelScope, so
     * exceptions thrown during parsing go to the CoroutineExceptionHandler, and the outer try only
     * catches errors from launching the coroutine. args[0] must be a JSON string. A message with
     * no code gets 0, which matches no branch. rpData is the "data" field as a string ("" when
     * absent). Some branches parse the whole message again into SocketIoResponse, while others
     * parse only rpData.
     */
    private fun onMessage(args: Array<Any?>) {
        try {
            viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                val data = args[0].toString()
                Logger.log("socketIoResult", data)
                val jsonObject = JSONObject(data)
                val code = jsonObject.optInt("code", 0)
                val rpData = jsonObject.optString("data", "")

                when (code) {
                    1004 -> {
                        // The dialog is shown on the main thread, and only when there is a current
                        // activity. Otherwise the push is dropped.
                        JsonHelper.fromJson(data, SocketIoResponse::class.java)?.data?.let { data ->
                            viewModelScope.launch(Dispatchers.Main) {
                                ActivityStack.instance.currentActivity()?.let { activity ->
                                    // 显示弹框
                                    User2DiamondDialog.show(activity, data)
                                }
                            }
                        }
                    }
                    1009 -> {
                        val resp = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        // Posts only when targetUserId is non-null and non-empty.
                        if (!resp?.data?.targetUserId.isNullOrEmpty()) {
                            LiveEventBus.get<Any>("VIDEO_FREE_TRIAL_USED").post(resp?.data)
                        }
                    }
                    1001 -> {
                        Logger.log("logout", "后台封禁账号")
                        LoginManager.logoutIm()
                    }

                    1002 -> {
                        val entity = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        // Posts only when msg is non-empty.
                        if (entity?.data?.msg.isNullOrEmpty().not()) {
                            LiveEventBus.get<Any>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").post(entity?.data?.msg)
                        }
                    }

                    1005 -> {
                        val entity = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        // An empty content string still shows a toast. Only null is skipped.
                        if (entity?.data?.content != null) {
                            AppToast.show(entity.data?.content)
                        }
                    }

                    1006 -> { // 亲密度等级
                        val entity = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        // Posts the data even when parsing produced null.
                        LiveEventBus.get<Any>("ON_INTIMACY_TO_P2P").post(entity?.data)
                    }

                    1007 -> { // 弹出红包任务
                        val resp = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        viewModelScope.launch(Dispatchers.Main) {
                            // With no current activity the bean is neither queued nor shown.
                            ActivityStack.instance.currentActivity()?.let { activity ->
                                // 显示弹框
                                RedPacketTaskManager.instance.addBean(resp?.data)
                                RedPacketTaskManager.instance.showRedPacketWhenActive(activity)
                            }
                        }
                    }

                    1008 -> {
                        // Passes the raw data string on without parsing it here.
                        MatchCallManager2.handleMatchSocket(rpData)
                    }

                    1010 -> {
                        // rpData must be a JSON object with an integer "num". For example,
                        // {"num":3} posts 3. A missing field throws and ends in the exception
                        // handler.
                        val num = JsonParser.parseString(rpData).asJsonObject.get("num").asInt
                        LiveEventBus.get<Any>("NEW_FEED").post(num)
                    }

                    // 根据 type 更新用户状态
                    1017 -> {
                        // Type 1 sets state 7 and type 2 sets state 1. Any other type leaves the
                        // state unchanged, but the session user info is still saved.
                        val typeNum = JsonParser.parseString(rpData).asJsonObject.get("type").asInt
                        if (typeNum == 1) {
                            AppSession.instance.userInfo?.setState(7)
                        } else if (typeNum == 2) {
                            AppSession.instance.userInfo?.setState(1)
                        }
                        AppSession.instance.saveUserInfo()
                    }
                    // 根据 type 更新用户状态
                    1018 -> {
                        // Same pattern as code 1017, but type 1 sets state 6.
                        val typeNum = JsonParser.parseString(rpData).asJsonObject.get("type").asInt
                        if (typeNum == 1) {
                            AppSession.instance.userInfo?.setState(6)
                        } else if (typeNum == 2) {
                            AppSession.instance.userInfo?.setState(1)
                        }
                        AppSession.instance.saveUserInfo()
                    }
                    // 接收警告
                    1011 -> {
                        val entity = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        val warn = entity?.data?.msg
                        // return@launch ends only this coroutine. Null and empty warnings are not
                        // posted.
                        if (warn == null || warn.isEmpty()) {
                            return@launch
                        }
                        LiveEventBus.get<Any>("VIDEO_VIOLATIONS_WARN").post(warn)
                    }
                    //1012 对方撤回消息
                    1012 -> {
                        val entity = JsonHelper.fromJson(data, SocketIoResponse::class.java)
                        val revokeBean = entity?.data
                        if (revokeBean != null) {
                            LiveEventBus.get<Any>("P2P_MSG_REVOKE_HINT").post(revokeBean)
                        }
                    }
                    1013 -> {
                        // The flag is set before the dialog is requested.
                        DialogManager.instance.withdrawTipShowing = true
                        DialogManager.showWithdrawSuccessDialog()
                    }
                    1014 -> {
                        FastHeartDialog.showRecommendFromJson(rpData)
                    }
                    // socket接收支付状态
                    1015 -> {
                        // auditMode comes from the config callback in refreshAuditMode. While it
                        // is true, paying reports are ignored.
                        if (auditMode) {
                            // 审核模式下不发送支付模式
                            Logger.log("1015", "审核模式下不发送支付模式")
                            return@launch
                        }

                        // rpData is parsed with the Moshi instance from JsonHelper2, using the
                        // reflective type taken from a Gson TypeToken.
                        val reportPayingEntity: ReportPayingSocketBean? =
                            JsonHelper2.moshi.adapter<ReportPayingSocketBean>(object : TypeToken<ReportPayingSocketBean>() {}.type).fromJson(rpData)
                        if (reportPayingEntity != null) {
                            // Status 1 records the bean under its userId. Any other status removes
                            // that user's entry. A payload that parses to null changes nothing.
                            if (reportPayingEntity.status == 1) {
                                payingManager.put(reportPayingEntity.userId, reportPayingEntity)
                            } else {
                                payingManager.remove(reportPayingEntity.userId)
                            }
                        }
                    }
                    1016 -> {
                        val loveConnectLimitBean: LoveConnectLimitBean? =
                            JsonHelper2.moshi.adapter<LoveConnectLimitBean>(object : TypeToken<LoveConnectLimitBean>() {}.type).fromJson(rpData)
                        if (loveConnectLimitBean != null) {
                            DialogLoveConnectLimit.show(loveConnectLimitBean)
                        }
                    }

                    3001 -> {
                        // Unlike most branches, this one parses rpData rather than the whole
                        // message. The result is posted even if it is null.
                        val userLiveViolation = JsonHelper.fromJson(rpData, UserVideoViolation::class.java)
                        LiveEventBus.get<Any>("VIDEO__VIOLATIONS_LIMIT").post(userLiveViolation)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onConnect(args: Array<Any?>) {
        Logger.log("socketIoResult", "EVENT_CONNECT")
        AppLogger.error(LogCategory.socket, "connect", "socket | 连接成功")
        // In the foreground, onConnect calls onAppBackground(false). In the background, it resends
        // the pending status only if one was stored while the socket was disconnected.
        if (!BaseApplication.instance.isInBackground()) {
            // 前台，上线
            onAppBackground(false)
        } else pendingOnlineStatus?.let { onAppBackground(it) }
    }

    private fun onConnectTimeout(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "connect_timeout", "Socket | 连接超时")
    }

    private fun onDisconnect(args: Array<Any?>) {
        Logger.log("socketIoResult", "EVENT_DISCONNECT")
        AppLogger.error(LogCategory.socket, "disconnect", "socket | 连接断开 | 连接信息：${JsonHelper.toJson(args)}")
    }

    private fun onReconnect(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "reconnect", "socket | 重新连接 | 连接信息：${JsonHelper.toJson(args)}")
    }

    private fun onReconnecting(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "reconnecting", "socket | 重新连接中 | 连接信息：${JsonHelper.toJson(args)}")

    }
    private fun onError(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "error", "socket | 报错 | 错误信息：${JsonHelper.toJson(args)}")
    }

    private fun onConnectError(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "connect_error", "socket | 连接报错 | 错误信息：${JsonHelper.toJson(args)}")
    }

    private fun onReconnectError(args: Array<Any?>) {
        AppLogger.error(LogCategory.socket, "reconnect_error", "socket | 重新连接报错 | 错误信息：${JsonHelper.toJson(args)}")
    }

    /**
     * The socket URL carries the stored token ("" when none is stored), os "1", the app version,
     * the channel and brand/model as query parameters. toHttpUrl throws on a malformed URL. The
     * catch then leaves socket unchanged, which is null on the first call, so none of the listener
     * or connect calls below run.
     */
    fun initSocketIo() {
        try {
            val token = MmkvStore.getString2("LOGIN_TOKEN", "") ?: ""
            val url =
                ServerConfig.getSocketUrl().toHttpUrl().newBuilder()
                    .addQueryParameter("token", token)
                    .addQueryParameter("os", "1").addQueryParameter("osv", PackageUtils.getVersionName())
                    .addQueryParameter("channel", DeviceInfoHelper.getChannelName())
                    .addQueryParameter("model", ClipboardHelper.getBrand() + "/" + ClipboardHelper.getModel())
                    .toString()
            val opts = IO.Options()
            // Automatic reconnection is on, with a 2000 ms delay between attempts and a 10000 ms
            // connect timeout. Only the websocket transport is used.
            opts.reconnection = true //断线重连
            opts.reconnectionDelay = 2000 //重连延迟
            opts.timeout = 10000
            opts.transports = listOf("websocket").toTypedArray()
            socket = IO.socket(url, opts)
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // Every lifecycle event only logs its arguments, except "connect", which also reports the
        // online status.
        socket?.on("connect") { args ->
            onConnect(args)
        }

        socket?.on("connect_timeout") { args ->
            onConnectTimeout(args)
        }

        socket?.on("disconnect") { args ->
            onDisconnect(args)
        }

        socket?.on("reconnect") { args ->
            onReconnect(args)
        }

        socket?.on("reconnecting") { args ->
            onReconnecting(args)
        }

        socket?.on("error") { args ->
            onError(args)
        }

        socket?.on("connect_error") { args ->
            onConnectError(args)
        }

        socket?.on("reconnect_error") { args ->
            onReconnectError(args)
        }

        socket?.on("reconnect_failed") { args ->
            reconnectFailed(args)
        }

        // connect() is called before the "message" listener is attached.
        socket?.connect()

        socket?.on("message") { args ->
            onMessage(args)
        }
    }

    override fun onCleared() {
        // off() with no arguments removes every listener registered in initSocketIo.
        socket?.disconnect()
        socket?.off()
        super.onCleared()
    }

    /**
     * Fetches the slide user list from FastHeartRepo and publishes it to slideUserLiveData.
     */
    fun getSlideUserList() {
        launch(
            { slideUserRepository.getSlideUserList() }
        , {
            slideUserLiveData.setValue(it)
        })
    }

    val slideUserLiveData = MutableLiveData2<ListBean<LikeFemaleBean>>(true)

    private val slideUserRepository: FastHeartRepo by lazy { FastHeartRepo() }

    /**
     * Fetches the quit info for the given user and publishes it to quitInfoLiveData.
     */
    fun getQuitInfo(userId: String) {
        launch(
            { homeRepository.getQuitInfo(userId) }
        , { quitInfoLiveData.setValue(it); })
    }

    val quitInfoLiveData = MutableLiveData2<QuitInfoResponse>()

    /**
     * 按用户记录支付状态
     */
    private val payingManager = PayTimeHashMap()


    /**
     * Fetches the video card and publishes it to videoCardLiveData.
     */
    fun getVideoCard() {
        launch(
            { homeRepository.getVideoCard() }
        , { videoCardLiveData.setValue(it) })
    }
    val videoCardLiveData = MutableLiveData2<VideoCardResponse>()
    val socketLiveData: MutableLiveData<SocketDataBean> by lazy { MutableLiveData<SocketDataBean>() }


    /**
     * The result is cast to ApiResponse<TodaySignInRecord> before launch receives it, and the
     * record is then published to signInLiveData.
     */
    fun getSignInfo() {
        launch(
            { signInRepository.getSignInfo() as ApiResponse<TodaySignInRecord> },
            { signInLiveData.setValue(it) }
        )
    }
    val signInLiveData = MutableLiveData2<TodaySignInRecord>(true)

    // 已连接时延迟上报在线状态，未连接时暂存状态并重新连接
    fun onAppBackground(online: Boolean) {

        // Passing true turns automatic reconnection off. Passing false turns it on, as happens
        // when onConnect reports from the foreground.
        socket?.io()?.reconnection(!online)
        if (socket?.connected() == true) {
            viewModelScope.launch {
                // true sends {"type":0} after 100 ms, and false sends {"type":1} after 500 ms.
                val json = JSONObject().put("type", if (online) 0 else 1)
                delay(if (online) 100 else 500)
                // The connection is checked again after the delay because it can drop meanwhile.
                // If it did drop, nothing is sent and nothing is stored as pending.
                if (socket?.connected() == true) {
                    Logger.log("socketIoResult", json.toString())

                    socket?.emit("userOnlineNotice", json, object : Ack {
                        override fun call(vararg args: Any?) {
                            pendingOnlineStatus = null
                            // The ack may arrive with no arguments, so reading args[0] is wrapped
                            // in runCatching.
                            runCatching {
                                Logger.log("socketIoResult-Ack", "$json ${args[0]}")
                            }
                        }
                    })
                }
            }
        } else {
            // This branch also runs when socket is null. The status is then stored, but no
            // connection is attempted.
            pendingOnlineStatus = online
            if (socket?.connected() == false) socket?.connect()
        }
    }

    /**
     * Uses the same NEW_FEED key as socket code 1010, and posts only on a successful response.
     */
    fun getPraiseNewNum() {
        launch(
            { homeRepository.getPraiseNewNum() },
            {
                if (it.isSuccess()) {
                    // The value's string form must parse as an integer. A missing value, or one
                    // whose string form is something like "3.0", posts 0.
                    val num = it.data?.get("num")?.toString()?.toIntOrNull() ?: 0
                    LiveEventBus.get<Any>("NEW_FEED").post(num)
                }
            }
        )
    }

}
