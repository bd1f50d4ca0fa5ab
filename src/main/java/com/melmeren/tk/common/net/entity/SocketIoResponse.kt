package com.melmeren.tk.common.net.entity

/**
 * A socket push: code says what happened (1002 通话提醒, 1004 钻石弹窗, 1005 toast, 1007 红包任务,
 * 1009 免费体验已用, 1011 违规警告, 1012 撤回, ...), data carries its values.
 */
data class SocketIoResponse(
    val code: Int = 0,
    val data: SocketDataBean? = null
)
