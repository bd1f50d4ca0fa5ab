package com.melmeren.tk.common.net.entity

/**
 * One edited profile item. For type 5 (语音签名) info is the uploaded audio path, audioLength its
 * length in seconds and audioLocalPath the recorded file.
 */
data class EditInfoBean(
    val type: Int = 0,
    var info: String? = null,
    var audioLength: Int = 0,
    var audioLocalPath: String? = null,
)
