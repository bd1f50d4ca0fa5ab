package com.melmeren.tk.common.net.entity

/**
 * Body of /zego/report: the call's room and the user reported in it.
 */
data class VideoReportRequest(
    val roomId: String? = null,
    val targetUid: String? = null,
)
