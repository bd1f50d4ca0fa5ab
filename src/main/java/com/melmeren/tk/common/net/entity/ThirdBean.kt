package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A third-party account bound to the user; type 3 微信, 4 QQ, 6 微博.
 */
@Parcelize
data class ThirdBean(
    val type: Int = 0,
    val account: String? = null,
) : Parcelable
