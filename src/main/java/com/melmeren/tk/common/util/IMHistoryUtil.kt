package com.melmeren.tk.common.util

import app.util.JsonHelper
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.CustomBean
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 举报时附带的聊天记录：把 IM 消息转成 [ReportMsg]，再导出成文本文件
 */
object IMHistoryUtil {

    /**
     * 一条聊天记录；timestamp 为秒，content 为文字、图片/语音地址或自定义消息的 JSON
     */
    data class ReportMsg(
        val msgId: String,
        val sender: String?,
        val isSelf: Boolean,
        val timestamp: Long?,
        val seq: Long? = null,
        val elemType: Int,
        val content: String?,
        val customBean: CustomBean? = null,
    )

    suspend fun toReportMsg(msg: V2TIMMessage): ReportMsg {
        val content: String? = when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem?.text
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> msg.imageElem?.imageList?.firstOrNull()?.url ?: msg.imageElem?.path
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> msg.soundElem?.let { sound ->
                suspendCoroutine { cont ->
                    sound.getUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(t: String?) = cont.resume(t)
                        override fun onError(code: Int, desc: String?) = cont.resume(sound.path)
                    })
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> msg.customElem?.data?.let { String(it) }
            else -> null
        }
        val customBean = if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            runCatching { JsonHelper.fromJson(content, CustomBean::class.java) }.getOrNull()
        } else null
        return ReportMsg(msg.msgID ?: "", msg.sender, msg.isSelf, msg.timestamp, null, msg.elemType, content, customBean)
    }

    /**
     * 按列表顺序一行一条写入缓存目录下的文件，返回文件路径；[append] 为 true 时接在已有文件之后
     */
    fun saveToFile(list: List<ReportMsg>, append: Boolean): String {
        val dir = BaseApplication.getInstance().externalCacheDir ?: BaseApplication.getInstance().cacheDir
        val file = File(dir, "im_history.txt")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val text = list.joinToString("\n", postfix = "\n") {
            val time = format.format(Date((it.timestamp ?: 0L) * 1000))
            "$time ${it.sender.orEmpty()}${if (it.isSelf) "(me)" else ""}: ${it.content.orEmpty()}"
        }
        if (append) file.appendText(text) else file.writeText(text)
        return file.absolutePath
    }
}
