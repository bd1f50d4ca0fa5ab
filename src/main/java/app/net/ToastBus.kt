package app.net

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 全局 Toast 事件
 */
const val TOAST_EVENT = "show_toast"

fun showToast(msg: String) {
    // Observers only receive the message if they subscribe under the same TOAST_EVENT key.
    LiveEventBus.get<String>(TOAST_EVENT).post(msg)
}

// 全局 Loading 事件
const val LOADING_STATE_EVENT = "loading_state"
