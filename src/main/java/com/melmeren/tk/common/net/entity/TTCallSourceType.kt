package com.melmeren.tk.common.net.entity

/**
 * The page a call was started from.
 */
enum class TTCallSourceType {
    messageView,// 私聊页
    profileView,// 用户详情页
}
