package com.melmeren.tk.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user's decorations: avatar frame, coloured nickname, pretty number, honour title, pendant,
 * profile card and chat bubbles. Every part is optional.
 */
@Parcelize
data class DecorationBean(
    val avatarFrame: String? = null,
    val colorNickname: String? = null,
    val prettyNumber: String? = null,
    val prettyNumberPic: String? = null,
    val title: Title? = null,
    val pendant: String? = null,
    val cardPic: String? = null,
    val leftBubble: String? = null,
    val rightBubble: String? = null,
) : Parcelable {

    /**
     * The honour title shown beside the nickname; width is its width in px.
     */
    @Parcelize
    data class Title(
        val icon: String? = null,
        val width: Int? = null
    ) : Parcelable
}
