/*
 * Shows a fixed upgrade prompt for any message, reusing the text row layout and taking only the
 * text colour from the message.
 */
package app.im.ui

import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

/**
 * Row for message types this version cannot show: a fixed prompt to upgrade.
 */
class UnknownMessageViewHolder(view: View) : ChatMessageViewHolder(view) {

    var textView: TextView? = null

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_text

    override fun bindViews() {
        textView = contentView?.findViewById(R.id.tv_msg_body)
    }

    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        // Both lines do nothing when tv_msg_body was not found.
        textView?.setBubbleTextColor(msg)
        textView?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }
}
