/*
 * Filtering checks on IM conversations: online state looked up by user ID, presence of a user and
 * a last message, and exclusion of fixed system account IDs.
 */
package app.ui.helper

import com.melmeren.tk.common.net.entity.UserOnlineBean
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 是否在线用户
 *
 * @param map 用户在线状态表
 */
fun V2TIMConversation.isOnlineUser(map: Map<String, UserOnlineBean>): Boolean {
    return if (map.containsKey(userID)) {
        // Any status other than 0 counts as online.
        map[userID]?.isOnline() != 0
    } else {
        false
    }
}

/**
 * 是否有用户和消息
 */
fun V2TIMConversation.hasUserAndMessage(): Boolean {
    return !userID.isNullOrBlank() && lastMessage != null
}

/**
 * 是否不是指定的系统账号会话
 */
fun V2TIMConversation.isNotSystemConversation(): Boolean {
    return (userID != "1001" &&
            userID != "1003" &&
            userID != "1800")
}
