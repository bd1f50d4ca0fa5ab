/*
 * Implemented by the chat page and called by rows. Each row callback carries the clicked view, the
 * adapter position and the message, any of which may be null.
 */
package app.im.callback

import android.view.View
import com.melmeren.tk.common.net.entity.ImMessageInfo

/**
 * What a chat row reports to its page: portrait, status (resend), long press and message taps,
 * and revoke links inside tip rows.
 */
interface ChatConfig {
    fun onPortraitClick(view: View?, position: Int, info: ImMessageInfo?)

    fun onStatusClick(view: View?, position: Int, info: ImMessageInfo?)

    fun onItemLongClick(view: View?, position: Int, info: ImMessageInfo?)

    fun onMessageClick(view: View?, position: Int, info: ImMessageInfo?)

    fun revokeMessage(msgId: String)
}
