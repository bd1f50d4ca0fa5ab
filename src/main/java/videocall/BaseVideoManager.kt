/*
 * Runs one call at a time over the ZEGO engine and tells the screens what happened through
 * LiveEventBus. initCallInfo asks the server to create or join a room. login then installs the
 * event handler, makes the Controller and enters the room. When the room connects, onCallConnected
 * leads to connect, which publishes the own stream, and the peer's added stream is played and
 * marks the call connected. Refusal, timeout and hang-up all end in releaseCall, which clears the
 * activity flags but keeps the room data for the subclass. Until login, callController is null and
 * engine calls made through it do nothing.
 */
package videocall

import android.os.SystemClock
import android.view.View
import app.base.BaseRepo
import app.net.ApiClient
import app.user.AppSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.manager.zego.FaceunityManager
import com.melmeren.tk.common.manager.zego.ZegoEngineManager
import com.melmeren.tk.common.net.entity.AnswerHangupRequest
import com.melmeren.tk.common.net.entity.AudioTimeOutRequest
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.CreateCalledRoomRequest
import com.melmeren.tk.common.net.entity.CreateCallingRoomRequest
import com.melmeren.tk.common.net.entity.CreateRoomResponse
import com.melmeren.tk.common.net.entity.VideoReportRequest
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.LogCategory
import org.json.JSONObject

/**
 * The call session over ZEGO: the room the server creates (/zego/createRoom), the login to it, the
 * own stream published and the peer's played, and the answer, refusal, hang-up and timeout
 * reports. The screens follow it through these LiveEventBus events: CREATE_ROOM_DATA (the room's
 * ApiResponse), PUSH_STREAM_DATA (own stream published), ADD_STREAM_DATA (the peer's stream id:
 * the call is connected), EXIT_ROOM_DATA (true: the peer left), CALL_TIMEOUT_DATA (nobody answered
 * in 60 s) and REFUSE_ANSWER_DATA (the refusal's ApiResponse).
 *
 * callBean.type: 1 calling, 2 called, 3 connected (answered).
 */
abstract class BaseVideoManager {

    /**
     * Coroutines here resume on the main thread, so the code after each request runs in step with
     * the UI calls without locking.
     */
    val scope = MainScope()

    var callBean: AudioVideoCallBean? = null

    /**
     * Stays empty until a room request succeeds. While it is empty, setCallStatus and hangUp fall
     * back to the bean's roomId.
     */
    var roomId: String = ""

    /**
     * When its streamId is present, connect publishes under that id.
     */
    var roomResponse: CreateRoomResponse? = null

    /** The peer's stream plays. */
    var isConnected = false

    /** A call is under way (from initCallInfo until it ends). */
    var isCallActive = false

    /** Seconds connected when the session timer last started over. */
    var callDuration = 0L

    /** The callee passed the answer check. */
    var isChecked = false

    /** The call screen has handed the call to its floating window; its onResume clears this. */
    var isInFloatingWindow = false
        private set

    /** The call is a video call (false: audio only). */
    var isVideo = true

    private var inRoom = false
    private var micMuted = false
    private var speakerOn = true
    /**
     * An elapsedRealtime value chosen so that now minus it is the connected time; see
     * startSessionTimer.
     */
    private var sessionBase = 0L
    /**
     * Set when the peer's stream is added, and used to replay, swap and stop that stream.
     */
    private var remoteStreamId: String? = null
    private var localView: Any? = null
    /**
     * The view the peer's stream is played into. If it is still null at play time, the stream
     * plays without a canvas.
     */
    private var remoteView: Any? = null
    private var rtcManager: FaceunityManager? = null
    /**
     * Created only in login, so view, camera and audio calls made before then reach no engine.
     */
    private var callController: Controller? = null
    private val repository = CallRoomRepository()

    /** The peer of the call. */
    val userId: String? get() = callBean?.userId

    open fun isAutoRelease(): Boolean = false

    /**
     * Created on first use and reused for every later call.
     */
    fun rtc(): FaceunityManager = rtcManager ?: FaceunityManager().also { rtcManager = it }

    fun controller(): Controller? = callController

    fun api(): CallRoomRepository = repository

    fun isInRoom(): Boolean = inRoom

    fun isActiveCall(): Boolean = isCallActive

    fun timerBase(): Long = sessionBase

    fun currentStreamId(): String? = remoteStreamId

    /**
     * Starts the call of bean (or, while a call is under way, keeps it): creates or joins its room
     * and logs in.
     */
    fun initCallInfo(bean: AudioVideoCallBean?, video: Boolean = true): AudioVideoCallBean? {
        // While a call is active, a new bean is ignored, together with its video flag, and the
        // current bean is returned.
        if (isCallActive && callBean != null) return callBean
        callBean = bean ?: return null
        isVideo = video
        // Set before the request, so a repeated call made while the request runs returns early at
        // the check above.
        isCallActive = true
        scope.launch {
            // Only the caller (type 1) creates the room; a call rung or answered from a banner joins it.
            val response = if (bean.type != 1) {
                repository.joinRoom(bean.roomId, bean.userId)
            } else {
                // The room type sent is 2 for video and 1 for audio.
                repository.createRoom(bean.userId, if (video) 2 else 1)
            }
            // The call may have ended or been replaced while the request ran. For example, a
            // hangUp during createRoom clears isCallActive, so the room is neither entered nor
            // announced.
            if (!isCallActive || callBean !== bean) return@launch
            // A failed or empty response skips login but is still posted below, so the screens see
            // the failure.
            if (response.isSuccess && response.data != null) {
                roomResponse = response.data
                roomId = response.data?.roomId.orEmpty()
                login()
            }
            LiveEventBus.get<ApiResponse<*>>("CREATE_ROOM_DATA").post(response)
        }
        return bean
    }

    private fun login() {
        val engine = rtc().engine
        // The handler is set before loginRoom so that the room's CONNECTED update reaches
        // onCallConnected.
        engine.setEventHandler(eventHandler)
        callController = Controller(engine)
        ZegoEngineManager.loginRoom(engine, AppSession.instance.userId, roomId)
        // Set as soon as login is requested, not when the room reports that it is connected.
        inRoom = true
    }

    /** The room is joined: the caller (and an answered callee) publishes. */
    open fun onCallConnected() {
        // A callee still ringing (type 2) waits for startStream. A caller, an answered call or a
        // missing bean publishes at once.
        if (callBean?.type != 2) connect()
    }

    /**
     * The peer's stream arrived, which ends the calling phase: the session timer starts (see
     * ADD_STREAM_DATA).
     */
    open fun onStreamEnded(streamID: String) {
        isConnected = true
        remoteStreamId = streamID
    }

    /** Publishes the own stream (the room's stream id) and plays the peer's if it is there. */
    fun connect() {
        // Falls back to roomId joined to the own user id, e.g. room "r1" and user "u9" give
        // "r1_u9".
        val stream = roomResponse?.streamId ?: "${roomId}_${AppSession.instance.userId}"
        // The camera is on only for video calls, so audio calls publish with the camera off.
        callController?.engine?.enableCamera(isVideo)
        callController?.engine?.startPublishingStream(stream)
        // A peer stream that arrived before the call was answered starts playing here.
        remoteStreamId?.let { callController?.playStream(it, remoteView) }
    }

    /** The callee answered: publish and play. */
    fun startStream() {
        connect()
    }

    fun startSessionTimer() {
        // Example: a callDuration of 30 puts the base 30000 ms back, so the shown time resumes at
        // 30 s instead of 0.
        sessionBase = SystemClock.elapsedRealtime() - callDuration * 1000
    }

    /** 1 answered, 2 hung up (/zego/answerOrHangup). */
    fun setCallStatus(status: Int) {
        // If there is neither an own room id nor one in the bean, no request is sent.
        val room = roomId.ifEmpty { callBean?.roomId } ?: return
        scope.launch { repository.answerOrHangup(status, room) }
    }

    /** The callee refuses the call. */
    fun hangUp() {
        val room = roomId.ifEmpty { callBean?.roomId }
        scope.launch {
            val response = repository.refuse(room)
            LiveEventBus.get<ApiResponse<*>>("REFUSE_ANSWER_DATA").post(response)
        }
        // The call is released at once, without waiting for the refusal response.
        releaseCall()
    }

    /** Nobody answered in time: the server is told and the call ends. */
    fun endCall() {
        val room = roomId
        scope.launch { repository.timeout(room) }
        // Posted before the release, and before the timeout report gets its response.
        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").post(true)
        releaseCall()
    }

    /** Hangs up and leaves the room. */
    fun disconnect() {
        setCallStatus(2)
        releaseCall()
    }

    /** Leaves the room; the state is cleared by the subclass's reset. */
    fun releaseCall() {
        // Only the engine side and the flags are reset. callBean, roomId, roomResponse,
        // remoteStreamId and the Controller stay for the subclass's reset. isCallActive being
        // false lets the next initCallInfo start a new call.
        callController?.engine?.stopPublishingStream()
        callController?.engine?.logoutRoom()
        inRoom = false
        isCallActive = false
        isConnected = false
    }

    fun attachPlayerView(view: View) {
        localView = view
        // The view is kept even when no Controller exists yet, but the preview starts only once
        // one does.
        callController?.startPreview(view)
    }

    /** The peer's stream in remote, the own preview in local. */
    fun swapPlayerViews(remote: View, local: View) {
        remoteView = remote
        // The peer's stream moves to the new remote view before the own preview moves to local.
        remoteStreamId?.let { callController?.playStream(it, remote) }
        attachPlayerView(local)
    }

    fun playStream(streamId: String?, view: View) {
        // A null id leaves remoteView unchanged.
        streamId ?: return
        remoteView = view
        callController?.playStream(streamId, view)
    }

    fun stopPlayer(view: View) {
        // Stops playing only when the view is the one last given for the peer's stream.
        if (remoteView == view) remoteStreamId?.let { callController?.engine?.stopPlayingStream(it) }
    }

    fun setCameraEnabled(enabled: Boolean) {
        callController?.engine?.enableCamera(enabled)
    }

    fun setFacingFront(front: Boolean) {
        callController?.useFrontCamera(front)
    }

    fun setInFloatingWindow(value: Boolean) {
        isInFloatingWindow = value
    }

    fun setMicMuted(muted: Boolean) {
        // The flag is kept even without a Controller, so isMicMuted reports what was asked.
        micMuted = muted
        callController?.engine?.muteMicrophone(muted)
    }

    fun isMicMuted(): Boolean = micMuted

    fun setSpeakerOn(on: Boolean) {
        speakerOn = on
        callController?.engine?.setAudioRouteToSpeaker(on)
    }

    fun isSpeakerOn(): Boolean = speakerOn

    fun reportVideoEvent(status: String) {
        // Only writes a log line.
        AppLogger.log(LogCategory.room, "video call $roomId status $status")
    }

    fun reportAudioEvent(status: String) {
        AppLogger.log(LogCategory.room, "audio call $roomId status $status")
    }

    private val eventHandler = object : IZegoEventHandler() {
        override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
            // State updates for any other room are ignored.
            if (state == ZegoRoomState.CONNECTED && roomID == roomId) onCallConnected()
        }

        override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
            // Takes the first stream that is not from the own user. Own streams and an empty list
            // are ignored.
            val stream = streamList?.firstOrNull { it.user?.userID != AppSession.instance.userId } ?: return
            if (updateType == ZegoUpdateType.ADD) {
                // The stream starts playing before onStreamEnded and the event, so screens told of
                // the connection already have it playing.
                callController?.playStream(stream.streamID, remoteView)
                onStreamEnded(stream.streamID)
                LiveEventBus.get<String>("ADD_STREAM_DATA").post(stream.streamID)
            } else if (stream.streamID == remoteStreamId) {
                LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").post(true)
            }
        }

        override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
            // Only the PUBLISHING state is announced; other states post nothing.
            if (state == ZegoPublisherState.PUBLISHING) LiveEventBus.get<Boolean>("PUSH_STREAM_DATA").post(true)
        }
    }

    /**
     * The engine calls of a call: preview, playing, the picture shown while the camera is off.
     */
    class Controller(val engine: ZegoExpressEngine) {
        /** The picture shown to the peer while the camera is off. */
        var dummyImage: String? = null
        private var remoteViewEnabled = true

        fun startPublishing(dummyImagePath: String?, channel: ZegoPublishChannel) {
            // Only the path is stored here; nothing is published.
            dummyImage = dummyImagePath
        }

        fun startPreview(view: Any) {
            engine.startPreview(ZegoCanvas(view))
        }

        fun playStream(streamId: String, view: Any?) {
            // Without a view, or while the remote view is disabled, the stream plays with no
            // canvas.
            engine.startPlayingStream(streamId, if (remoteViewEnabled && view != null) ZegoCanvas(view) else null)
        }

        fun setRemoteViewEnabled(enabled: Boolean) {
            remoteViewEnabled = enabled
        }

        fun useFrontCamera(front: Boolean) {
            engine.useFrontCamera(front)
        }

        fun release() {
            engine.stopPreview()
            engine.logoutRoom()
        }
    }

    /**
     * Each call goes through BaseRepo.request and returns an ApiResponse.
     */
    class CallRoomRepository : BaseRepo() {
        suspend fun createRoom(targetUid: String?, type: Int): ApiResponse<CreateRoomResponse> = request {
            ApiClient.callApi.createCallingRoom(CreateCallingRoomRequest(targetUid, type))
        }

        suspend fun joinRoom(roomId: String?, targetUid: String?): ApiResponse<CreateRoomResponse> = request {
            ApiClient.callApi.createCalledRoom(CreateCalledRoomRequest(roomId, targetUid))
        }

        suspend fun answerOrHangup(status: Int, roomId: String): ApiResponse<Any> = request {
            // status is sent both as a string and as a number.
            ApiClient.userApi.answerOrHangup(AnswerHangupRequest(status.toString(), roomId, status))
        }

        suspend fun refuse(roomId: String?): ApiResponse<Any> = request {
            ApiClient.callApi.refuseCall(AudioTimeOutRequest(roomId))
        }

        suspend fun timeout(roomId: String?): ApiResponse<Any> = request {
            ApiClient.callApi.reportCallTimeout(AudioTimeOutRequest(roomId))
        }

        suspend fun reportVideo(roomId: String?, targetUid: String?): ApiResponse<Any> = request {
            ApiClient.callApi.reportZego(VideoReportRequest(roomId, targetUid))
        }
    }
}
