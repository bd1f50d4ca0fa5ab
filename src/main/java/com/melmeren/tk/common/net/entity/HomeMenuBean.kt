package com.melmeren.tk.common.net.entity

/**
 * A home menu card; type: 1 邀请, 2 视频速配, 3 语音速配, 4 other.
 */
data class HomeMenuBean(val type: Int = 0)
