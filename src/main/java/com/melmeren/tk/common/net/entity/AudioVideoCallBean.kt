package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A call to start or answer, handed to the call screens in the Intent. type: 1 主叫, 3 接听
 * (other values come from the caller); source is the page the call was started from.
 */
@Parcelize
data class AudioVideoCallBean @JvmOverloads constructor(
    var type: Int,
    val userId: String?,
    val roomId: String?,
    val avatar: String?,
    val nickname: String?,
    val isFree: Boolean = true,
    val source: TTCallSourceType? = null,
    /** Set on a speed-match call: its match log id and whether the camera starts on. */
    val fastMatchLogId: Int? = null,
    val isCamera: Boolean = false,
) : Parcelable
