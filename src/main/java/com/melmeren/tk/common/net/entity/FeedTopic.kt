package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A feed topic; passed to the topic page. useCount is display text.
 */
@Parcelize
data class FeedTopic(
    val id: Int = 0,
    val title: String? = null,
    val useCount: String? = null,
    val pic: String? = null,
) : Parcelable
