/*
 * Finds tv_msg_body in the content view once, then on each bind colours it for the message and
 * shows the message's extra as comment text.
 */
package app.im.ui

import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import text.comment.CommentTextHelper

/**
 * Text message row (type 0): the text in the bubble, coloured for the sender's bubble.
 */
class TextMessageViewHolder(view: View) : ChatMessageViewHolder(view) {

    var textView: TextView? = null

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_text

    override fun bindViews() {
        textView = contentView?.findViewById(R.id.tv_msg_body)
    }

    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        // Nothing is bound when tv_msg_body was not found.
        val view = textView ?: return
        view.setBubbleTextColor(msg)
        // A null message or extra shows as an empty string.
        CommentTextHelper.setCommentText(view, msg?.extra?.toString() ?: "", false)
    }
}
