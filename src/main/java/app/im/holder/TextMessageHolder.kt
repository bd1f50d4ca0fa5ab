/*
 * Shows plain text messages: the bubble colour is set first, then the message's extra is rendered
 * through CommentTextHelper.
 */
package app.im.holder

import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import text.comment.CommentTextHelper

class TextMessageHolder(view: View) : BaseMessageHolder(view) {
    var textView: TextView? = null

    override fun bindMessage(msg: ImMessageInfo?, position: Int) {
        textView?.setBubbleTextColor(msg)
        // If the message or its extra is null, a fixed parse-error notice is shown instead.
        val extra = msg?.extra?.toString() ?: "抱歉，消息解析错误"
        CommentTextHelper.setCommentText(
            textView!!, extra, false
        )
    }

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_text

    override fun findViews() {
        textView = containerView?.findViewById(R.id.tv_msg_body)
    }
}
