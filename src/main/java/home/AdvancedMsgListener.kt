/*
 * Receives IM SDK message callbacks for the recent-contact view model and turns incoming custom
 * messages into app-wide events. Read receipts, modifications and revocations are only logged. A
 * new message is logged and handed to ChatNotifier on the main dispatcher. It is also parsed on
 * the IO dispatcher, where its custom type and subtype decide which LiveEventBus channels receive
 * it. Both coroutines run in the view model's viewModelScope, so they are cancelled when it is
 * cleared, and nothing orders one against the other.
 */
package home

import androidx.lifecycle.viewModelScope

import app.audio.ImMessageParser
import logging.AppLogger
import logging.LogCategory
import app.user.ChatNotifier
import app.user.GiftManager
import app.util.JsonHelper

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.home.R
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * IM高级消息监听
 * 负责处理 IM 消息的接收、解析、音视频拨打处理和礼物记录。
 *
 * @param viewModel 关联的 RecentContactViewModel，用于启动协程。
 */
class AdvancedMsgListener(private val viewModel: RecentContactViewModel) : V2TIMAdvancedMsgListener() {
    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        AppLogger.log(LogCategory.chat, "onRecvC2CReadReceipt receiptList:" + JsonHelper.toJson(receiptList))
    }

    override fun onRecvMessageModified(msg: V2TIMMessage) {
        AppLogger.log(LogCategory.chat, "onRecvMessageModified msg:" + JsonHelper.toJson(msg))
    }

    override fun onRecvMessageRevoked(msgId: String) {
        AppLogger.log(LogCategory.chat, "onRecvMessageRevoked msg:" + msgId)
    }

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        AppLogger.log(LogCategory.chat, "onRecvNewMessage msg:" + JsonHelper.toJson(msg))
        // Runs for every new message, including ones the parser later rejects.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ChatNotifier.handleIncomingMessage(msg)
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null parse ends this coroutine, so no call, cancel or gift event is posted for
                // that message.
                val imMessage = ImMessageParser.parse(msg) ?: return@launch
                if (imMessage.customBean != null && (imMessage.customBean?.type == 3 || imMessage.customBean?.type == 6)) {
                    //音频拨打消息
                    if (imMessage.customBean?.type == 3 && !imMessage.isSelf) {
                        // Only subtype 1 sent by another user can post the answer event; the same
                        // subtype sent by the current user is ignored here.
                        if (imMessage.customBean?.subtype == 1) {
                            val currentTime = V2TIMManager.getInstance().serverTime
                            // V2TIMManager server time is in seconds, so msgTime must be in
                            // seconds too: with server time 1000, msgTime 940 gives 60 and posts,
                            // while 930 gives 70 and is dropped. Because of abs, messages stamped
                            // up to 65 seconds ahead also pass.
                            val timeDiff = abs(currentTime - imMessage.msgTime)

                            // 仅处理65秒内的拨打消息
                            if (timeDiff <= 65) {
                                AppLogger.log(
                                    LogCategory.room,
                                    "Audio_Chat_Answer roomID:${imMessage.customBean?.roomId} userID:${imMessage.userId}"
                                )
                                LiveEventBus.get<Any>("IM_AUDIO_CALL_ANSWER").post(imMessage)
                            }
                        }
                    }
                    //视频拨打消息
                    if (imMessage.customBean?.type == 6 && !imMessage.isSelf) {
                        if (imMessage.customBean?.subtype == 1) {
                            val currentTime = V2TIMManager.getInstance().serverTime
                            val timeDiff = abs(currentTime - imMessage.msgTime)

                            if (timeDiff <= 65) {
                                AppLogger.log(
                                    LogCategory.room,
                                    "Video_Chat_Answer roomID:${imMessage.customBean?.roomId} userID:${imMessage.userId}"
                                )

                                LiveEventBus.get<Any>("IM_VIDEO_CALL_ANSWER").post(imMessage)
                            }
                        }
                    }
                    // Subtypes 2 to 5 apply to both call types and to messages from either side,
                    // unlike the subtype 1 branches above.
                    if (imMessage.customBean?.subtype == 2
                        || imMessage.customBean?.subtype == 3
                        || imMessage.customBean?.subtype == 4
                        || imMessage.customBean?.subtype == 5) {
                        if (imMessage.customBean?.type == 6) {
                            // Toasts appear only for video calls and only for the current user's
                            // own messages; audio calls with these subtypes show none.
                            if (imMessage.customBean?.subtype == 3) {
                                if (imMessage.isSelf) {
                                    AppToast.show(BaseApplication.instance.getString(R.string.video_call_refused))
                                }
                            } else if (imMessage.customBean?.subtype == 5) {
                                if (imMessage.isSelf) {
                                    AppToast.show(BaseApplication.instance.getString(R.string.video_call_no_answer))
                                }
                            }
                        }
                        // Both events carry only the room ID, which may be null, and both are
                        // posted for every subtype from 2 to 5.
                        LiveEventBus.get<Any>("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION")
                            .post(imMessage.customBean?.roomId)

                        LiveEventBus.get<Any>("IM_CALL_CANCEL_OR_TIMEOUT")
                            .post(imMessage.customBean?.roomId)
                    }
                }
                // Checked separately rather than as an else; a null customBean skips it because
                // null never equals 5.
                if (imMessage.customBean?.type == 5) {
                    GiftManager.instance.logReceivedGift(imMessage.userId, imMessage.customBean)
                    LiveEventBus.get<Any>("IM_RECEIVE_BIG_GIFT").post(imMessage)
                }
            } catch (e: Exception) {
                // Any exception from parsing or routing is printed and dropped; events posted
                // before the failure stay posted.
                e.printStackTrace()
            }
        }
    }
}
