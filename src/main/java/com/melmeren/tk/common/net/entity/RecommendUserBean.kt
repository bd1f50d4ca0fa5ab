/*
 * Immutable user entry with profile fields; only decoration may be null.
 */
package com.melmeren.tk.common.net.entity

data class RecommendUserBean(
    val age: Int,
    val avatar: String,
    val nickname: String,
    val recommendIconType: Int,
    val recommendTitle: String,
    val sex: Int,
    val userId: String,
	val decoration: DecorationBean?
)
