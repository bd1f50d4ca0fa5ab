package com.melmeren.tk.common.net.entity

import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem

/**
 * The voice of an IM voice message: its id (the local file name), its length in seconds, and the
 * download of the file.
 */
class SoundElemBean private constructor(private val elem: V2TIMSoundElem) {
    val uuid: String? get() = elem.uuid
    val duration: Int get() = elem.duration

    fun downloadSound(path: String, callback: SoundDownloadCallback) {
        elem.downloadSound(path, object : V2TIMDownloadCallback {
            override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                callback.onProgress(progressInfo.currentSize, progressInfo.totalSize)
            }

            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                callback.onError(code, desc)
            }
        })
    }

    interface SoundDownloadCallback {
        fun onProgress(current: Long, total: Long)
        fun onSuccess()
        fun onError(code: Int, message: String?)
    }

    companion object {
        /** Null when the message is not a voice message. */
        fun createSoundElemBean(info: ImMessageInfo): SoundElemBean? {
            val message = info.timMessage ?: return null
            if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) return null
            return message.soundElem?.let { SoundElemBean(it) }
        }
    }
}
