package com.melmeren.tk.common.net.entity

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A message from an H5 page through the JS bridge. action says what to do (0 route, 1/2 share,
 * 3 open url, 4 match state, 5 VIP charge, ...); the other fields are the action's arguments.
 */
data class H5Bean(
    val action: Int = 0,
    val route: String? = null,
    val data: JsonObject? = null,
    val url: String = "",
    val isImmersive: Boolean = false,
    val isMatching: Boolean = false,
    @SerializedName("isMatchCall") private val matchCall: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val imageBase64: String? = null,
    val copy: String? = null,
    val renewVip: Boolean = false,
    val payMethod: String? = null,
    val goodsId: Int = 0,
) {
    /** Whether the page reports the fast-match state (then isMatching says if it is on). */
    fun isMatchCall(): Boolean = matchCall
}
