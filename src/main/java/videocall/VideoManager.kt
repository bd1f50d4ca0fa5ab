/*
 * Singleton that holds the state of one video call and the flags the UI reads, on top of
 * BaseVideoManager's room, call and RTC handles. Base callbacks drive it: onCallConnected starts
 * remote rendering, avatar publishing and connect(), and onStreamEnded switches the pending
 * timeout for a delayed card hide. MainHandler runs the delayed work on the main looper: ending a
 * call, pruning messageList and hiding the card. reset() clears everything and cancels all handler
 * messages, but only when not in a room.
 */
package videocall

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.audio.AudioController
import app.beauty.BeautyManager
import app.ui.helper.launch
import app.user.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.UserVideoViolation
import com.melmeren.tk.common.util.AppToast
import im.zego.zegoexpress.constants.ZegoPublishChannel
import java.io.File

object VideoManager : BaseVideoManager() {
  var videoOn = false                       // 视频是否开启
  var screenShared = false                  // 是否正在屏幕共享
  var violation: UserVideoViolation? = null // 违规举报信息
  var isMuted = false
  var isRecording = false                   // 是否录制中
  var isConnecting = false
  var autoPlay = true
  var backgroundUrl: String? = ""
  var currentRoomName: String? = ""
  var frontCamera = true
  var isInitialized = true
  var isFirstConnect = true
  var isEnabled = true
  /**
   * The what codes MainHandler dispatches on; they are scheduled with delays, not sent
   * immediately.
   */
  val MSG_TIMEOUT = 0x0001                  // 60秒后结束房间 标记
  val MSG_CLEAN = 0x0002
  val MSG_HIDE_CARD = 0x0003
  const val TOP_GIF_UPDATE_EVENT = "TOP_GIF_UPDATE"

  const val VIDEO_CARD_VISIBLE_EVENT = "VIDEO_CARD_VISIBLE"

  /**
   * Shared with MSG_CLEAN, which removes entries whose msgTime is 5000 ms or more in the past.
   */
  val messageList: MutableList<ImMessageInfo> by lazy { arrayListOf<ImMessageInfo>() }

  private val messageLock = Any()

  override fun isAutoRelease(): Boolean {
    return true
  }

  fun initFaceUnity(viewModel: BeautyManager) {
    rtc().initFaceUnityManager(viewModel)
  }

  fun reset() {
    // 视频中不做重置
    if (isInRoom()) return
    AudioController.instance.cancelPlayback()
    AppSession.instance.payIdSecondary = null
    AppSession.instance.teenMode = false
    AppSession.instance.setPushEnabled(false)
    videoOn = false
    autoPlay = true
    roomId = ""
    roomResponse = null
    callBean = null
    screenShared = false
    backgroundUrl = ""
    isMuted = false
    currentRoomName = ""
    isRecording = false
    isConnected = false
    isConnecting = false
    isInitialized = true
    isCallActive = false
    messageList.clear()
    // With the front camera, the controller is released in the rtc release callback, after the rtc
    // release. Otherwise the rtc is released on the UI thread and the controller right away.
    if (isAutoRelease()) {
      if (frontCamera) {
        rtc().release {
          controller()?.release()
        }
      } else {
        rtc().releaseOnUiThread()
        controller()?.release()
      }
    } else {
      controller()?.release()
    }
    isFirstConnect = true
    callDuration = 0
    // Clears every pending timeout, hide-card and self-rescheduling clean message, so none fires
    // after reset.
    mainHandler.removeCallbacksAndMessages(null)
  }

  override fun onStreamEnded(streamID: String) {
    super.onStreamEnded(streamID)
    callBean?.type = 3
    mainHandler.removeMessages(MSG_TIMEOUT)
    // 远端流结束，一分钟后隐藏视频卡片
    mainHandler.sendEmptyMessageDelayed(MSG_HIDE_CARD, 60 * 1000)
    startSessionTimer()
  }

  override fun onCallConnected() {
    // 获取房间id 的接口还没返回
    if (roomResponse == null) return

    // 开启远端view渲染
    controller()?.setRemoteViewEnabled(true)
    controller()?.useFrontCamera(frontCamera)
    // Only type 1 arms the timeout, and it ends the call only if roomResponse is still set when it
    // fires.
    if (callBean?.type == 1) {
      // 开60秒定时器
      mainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 60 * 1000)
    }
    // Glide's submit().get() blocks, so the download runs on IO. The copy gets a timestamped cache
    // name, and publishing switches back to Main. Any failure is only printed and nothing is
    // published.
    scope.launch(Dispatchers.IO) {
      try {
        // 下载头像并拷贝到缓存目录
        val context = BaseApplication.instance
        val file = Glide.with(context).asFile()
            .load(AppSession.instance.userInfo?.avatar).submit().get()
        val newFile = File(context.cacheDir.absolutePath, "${System.currentTimeMillis()}.jpg")
        file.copyTo(newFile)
        withContext(Dispatchers.Main) {
          controller()?.startPublishing(newFile.toURI().toString(), ZegoPublishChannel.MAIN)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }

    }
    // isConnecting stops a second connect() until reset clears it. Type 2 never connects here.
    if (callBean?.type != 2 && !isConnecting) {
      isConnecting = true
      connect()
    }
  }

  /**
   * 主线程消息处理：超时结束房间、删除过期消息、隐藏视频卡片
   */
  val mainHandler = MainHandler()

  class MainHandler : Handler(Looper.getMainLooper()) {
    @SuppressLint("NotifyDataSetChanged")
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        MSG_TIMEOUT -> {
          roomResponse?.let {
            endCall()
          }
        }

        MSG_CLEAN -> {
          synchronized(messageLock) {
            val size = messageList.size
            // Walking backwards keeps removeAt from shifting unvisited indexes. With msgTimes
            // now-6000 and now-1000, only the first is removed.
            for (i in size - 1 downTo 0) {
              if (messageList.size > i &&
                  System.currentTimeMillis() - messageList[i].msgTime >= 5000
              ) {
                messageList.removeAt(i)
              }
            }
            // Re-posts itself every second, so pruning repeats until reset removes it.
            mainHandler.sendEmptyMessageDelayed(
                MSG_CLEAN,
                1000
            )
            LiveEventBus.get<Any>(TOP_GIF_UPDATE_EVENT).post(true)
          }
        }

        MSG_HIDE_CARD -> {
          isInitialized = false
          LiveEventBus.get<Any>(VIDEO_CARD_VISIBLE_EVENT).post(false)
        }
      }
    }
  }

  fun reportVideo() {
    // The first block calls the API. The second gets its result and shows a toast only on success.
    scope.launch({
      api().reportVideo(roomResponse?.roomId, userId)
    }, {
      if (it.isSuccess)
          AppToast.show(BaseApplication.instance
              .getString(com.melmeren.tk.common.R.string.report_success))
    })
  }
}
