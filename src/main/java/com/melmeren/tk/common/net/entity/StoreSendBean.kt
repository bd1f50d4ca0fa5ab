package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A store item (gift or gem) the user sends to someone from the H5 store: the item, how many may
 * be sent, and the receiver the user picks.
 */
@Parcelize
data class StoreSendBean(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val num: Int = 0,
    val colorNickname: String? = null,
    val prettyNumber: String? = null,
    val prettyNumberPic: String? = null,
    var toUserId: String? = null,
    var toUserName: String? = null,
    var toUserAvatar: String? = null,
) : Parcelable
