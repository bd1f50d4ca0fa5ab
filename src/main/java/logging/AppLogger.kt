/*
 * Logs business events at info or error level under one tag. Each line starts with the category's
 * declared name and the id last passed to updateUserId, as in "[room][42] joined".
 */
package logging

import android.util.Log

/**
 * 业务日志的分类
 */
enum class LogCategory { recharge, socket, room, chat, login, gift, network }

/**
 * 业务日志：按分类记录，带当前用户 id
 */
object AppLogger {
    private var userId = ""

    fun updateUserId(uid: String) {
        userId = uid
    }

    fun log(category: LogCategory, msg: String) {
        Log.i("AppLogger", "[$category][$userId] $msg")
    }

    fun info(msg: String) {
        Log.i("AppLogger", "[$userId] $msg")
    }

    fun event(category: LogCategory, event: String) {
        Log.i("AppLogger", "[$category][$userId] event $event")
    }

    fun error(category: LogCategory, event: String, msg: String) {
        Log.e("AppLogger", "[$category][$userId] $event $msg")
    }
}
