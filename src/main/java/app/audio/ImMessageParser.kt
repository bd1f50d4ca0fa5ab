/*
 * Converts IM SDK messages into the chat's ImMessageInfo and builds outgoing text, image and voice
 * messages in the same form. parse copies the common fields, picks the chat type from the element
 * type, and refines it for images, voice and custom messages before mapping the send status. The
 * build helpers create an SDK message, run it through parse, and mark it as sending with the local
 * time. Delete and revoke wrap the SDK calls behind plain callbacks.
 */
package app.audio

import app.util.JsonHelper
import com.melmeren.tk.common.net.entity.CloudCustomBean
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.LocalCustomBean
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/**
 * Turns IM messages into the chat's ImMessageInfo and builds the messages the chat sends.
 *
 * msgType: 0 text, 32 image, 48 voice; a custom message takes 141 + its type for types 3-11
 * (144 audio call, 146 gift, 147 video call, 148 red packet, 149 heartbeat gift, 150 script,
 * 151 life record, 152 cute gift), 512 for a tip (type 2), 128 for any other; a revoked message
 * is 531 with status 531. status: 1 sending, 2 sent, 3 failed.
 */
object ImMessageParser {

    fun parse(msg: V2TIMMessage?): ImMessageInfo? {
        msg ?: return null
        // Deleted messages are dropped here, which is how the list overload filters them out.
        if (msg.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) return null
        val info = ImMessageInfo()
        info.id = msg.msgID
        // Both ids take the SDK message id.
        info.clientId = msg.msgID
        info.userId = msg.userID
        info.faceUrl = msg.faceUrl
        info.nickName = msg.nickName
        info.isSelf = msg.isSelf
        info.msgTime = msg.timestamp
        info.isPeerRead = msg.isPeerRead
        info.customInt = msg.localCustomInt
        info.timMessage = msg
        // Custom data that is absent or not valid JSON leaves these beans null rather than failing
        // the parse.
        info.cloudCustomBean = fromJson(msg.cloudCustomData, CloudCustomBean::class.java)
        info.localCustomBean = fromJson(msg.localCustomData, LocalCustomBean::class.java)
        info.msgType = toMsgType(msg.elemType)
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> info.extra = msg.textElem?.text
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                info.extra = "[图片]"
                val images = msg.imageElem?.imageList.orEmpty()
                // Prefers the first image with type 0 and a non-empty URL, and falls back to the
                // local path for a message that has not been uploaded yet.
                val url = images.firstOrNull { it.type == 0 && !it.url.isNullOrEmpty() }?.url ?: msg.imageElem?.path
                url?.let { info.imageMessage = ImMessageInfo.ImageMessage(it) }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                info.extra = "[语音]"
                // The path is kept only when the file is already on disk.
                msg.soundElem?.path?.takeIf { File(it).exists() }?.let { info.dataPath = it }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // The custom payload bytes are decoded as text and parsed as CustomBean;
                // unreadable data leaves the bean null.
                val bean = msg.customElem?.data?.let { fromJson(String(it), CustomBean::class.java) }
                info.customBean = bean
                info.extra = msg.customElem?.description ?: bean?.title
                // Custom types 3 to 11 map to 141 plus the type, so type 5 gives 146; type 2 gives
                // 512, and a missing bean counts as type 0 and gives 128.
                info.msgType = when (val type = bean?.type ?: 0) {
                    in 3..11 -> 141 + type
                    2 -> 512
                    else -> 128
                }
            }
        }
        info.status = when (msg.status) {
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> 2
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> 3
            V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED -> 531
            else -> msg.status
        }
        // Runs after the custom mapping, so a revoked message of any kind ends up as type 531.
        if (info.status == 531) info.msgType = 531
        return info
    }

    /**
     * A null list gives an empty list, and messages parse rejects are dropped; the result is a new
     * mutable list.
     */
    fun parse(list: List<V2TIMMessage>?): List<ImMessageInfo> = list.orEmpty().mapNotNull { parse(it) }.toMutableList()

    fun parseMessage(msg: V2TIMMessage?): ImMessageInfo? = parse(msg)

    fun parseMessages(list: List<V2TIMMessage>?): List<ImMessageInfo> = parse(list)

    /** The chat's type for an IM element type (custom messages refine it from their data). */
    fun toMsgType(elemType: Int): Int = when (elemType) {
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> 0
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> 32
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> 48
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> 128
        else -> -1
    }

    fun buildTextMessage(text: String?): ImMessageInfo =
        build(V2TIMManager.getMessageManager().createTextMessage(text ?: ""))

    /** A picked photo at path (appPhoto: taken by the app's own camera; both are sent as they are). */
    fun buildImageMessage(path: String?, appPhoto: Boolean): ImMessageInfo =
        build(V2TIMManager.getMessageManager().createImageMessage(path ?: ""))

    /** A recording at path lasting duration seconds. */
    fun buildAudioMessage(path: String, duration: Int): ImMessageInfo =
        build(V2TIMManager.getMessageManager().createSoundMessage(path, duration)).also { it.dataPath = path }

    private fun build(msg: V2TIMMessage): ImMessageInfo {
        val info = parse(msg)!!
        // A freshly created message is shown as sending, stamped with the current time in seconds
        // since the epoch, until the SDK reports otherwise.
        info.status = 1
        info.msgTime = System.currentTimeMillis() / 1000
        return info
    }

    /** Deletes the messages from the IM history; success runs once they are gone. */
    fun deleteMessages(list: List<ImMessageInfo>, success: () -> Unit) {
        val messages = list.mapNotNull { it.timMessage }
        // With no SDK messages to delete, success runs at once; on an SDK error it never runs.
        if (messages.isEmpty()) return success()
        V2TIMManager.getMessageManager().deleteMessages(messages, object : V2TIMCallback {
            override fun onSuccess() = success()
            override fun onError(code: Int, desc: String?) {}
        })
    }

    /** Revokes the message; fail gets the IM error code (6223: too late to revoke). */
    fun revokeMessage(message: ImMessageInfo, success: () -> Unit, fail: (Int) -> Unit) {
        // A message without an SDK message fails with -1 and never reaches the SDK.
        val msg = message.timMessage ?: return fail(-1)
        V2TIMManager.getMessageManager().revokeMessage(msg, object : V2TIMCallback {
            override fun onSuccess() = success()
            override fun onError(code: Int, desc: String?) = fail(code)
        })
    }

    private fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { JsonHelper.fromJson(json, clazz) }.getOrNull()
}
