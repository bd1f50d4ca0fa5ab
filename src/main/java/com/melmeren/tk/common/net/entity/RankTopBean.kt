/*
 * One ranking entry whose four fields are all nullable.
 */
package com.melmeren.tk.common.net.entity

data class RankTopBean(val avatar: String?, val nickname: String?, val rank: Int?,val num: Int?)
