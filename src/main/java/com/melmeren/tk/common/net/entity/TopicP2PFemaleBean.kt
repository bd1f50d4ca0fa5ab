package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One common word of a female user: text, picture and/or voice (duration s). state: 1 审核中,
 * 3 通过, -1 the empty slot to add one; position is its place in the list (from 1). Passed to the edit page.
 */
@Parcelize
data class TopicP2PFemaleBean(
    val id: Int = 0,
    var text: String? = null,
    var image: String? = null,
    var audio: String? = null,
    var duration: Int = 0,
    val size: String? = null,
    val state: Int = 0,
    var position: Int = 0,
) : Parcelable
