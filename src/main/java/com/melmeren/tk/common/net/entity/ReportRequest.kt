package com.melmeren.tk.common.net.entity

/**
 * Body of /app/report: the reported user, the report type, the reported item (originId, if any),
 * the reason and text, the uploaded photo paths and the uploaded chat-history file path.
 */
data class ReportRequest(
    val targetUid: String,
    val type: Int,
    val originId: String? = null,
    val reason: String,
    val content: String,
    val imgs: List<String>,
    val chatLog: String? = null,
)
