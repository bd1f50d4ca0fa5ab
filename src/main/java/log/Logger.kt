/*
 * Writes debug, info and error lines to Logcat. The vararg parts are joined with single spaces, so
 * log("T", "a", 1, null) writes "a 1 null".
 */
package log

import android.util.Log

/**
 * 调试日志，写入 Logcat
 */
object Logger {
    fun log(tag: String, vararg msg: Any?) {
        Log.d(tag, msg.joinToString(" "))
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    fun debug(tag: String, msg: String?) = d(tag, msg)

    fun info(tag: String, vararg msg: Any?) {
        Log.i(tag, msg.joinToString(" "))
    }

    fun error(tag: String, vararg msg: Any?) {
        Log.e(tag, msg.joinToString(" "))
    }
}

/**
 * 以字符串为 tag 打印日志
 */
fun String.log(msg: String) = Logger.log(this, msg)
