package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A call to start or answer, handed to the call screens in the Intent. type: 1 主叫, 3 接听
 * (other values come from the caller); source is the page the call was started from.
 */
@Parcelize
data class AudioVideoCallBean(
    var type: Int,
    val userId: String?,
    val roomId: String?,
    val avatar: String?,
    val nickname: String?,
    val isFree: Boolean = true,
    val source: TTCallSourceType? = null,
) : Parcelable
