package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One tab of the life page; needRecommend 1 adds the recommended users.
 */
@Parcelize
data class TitleTab(
    val title: String? = null,
    val type: Int = 0,
    val needRecommend: Int = 0,
) : Parcelable
