package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a banned user cannot log in, and who to appeal to.
 */
@Parcelize
data class PunishData(
    val title: String? = null,
    val content: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
) : Parcelable
