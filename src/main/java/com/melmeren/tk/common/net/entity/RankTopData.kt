/*
 * Groups a nullable list of RankTopBean rows with a myInfo row and a switch value.
 */
package com.melmeren.tk.common.net.entity

data class RankTopData(val list: List<RankTopBean>?,val myInfo: RankTopBean?,val switch: Int?)
