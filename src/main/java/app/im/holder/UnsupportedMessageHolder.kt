/*
 * Shows a fixed upgrade prompt in place of a message's content, reusing the plain text layout and
 * bubble colour.
 */
package app.im.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class UnsupportedMessageHolder(view: View) : BaseMessageHolder(view) {
    var textView: TextView? = null

    @SuppressLint("SetTextI18n")
    override fun bindMessage(msg: ImMessageInfo?, position: Int) {
        textView?.setBubbleTextColor(msg)
        // The message's content is ignored. The embedded newline splits the prompt over two lines.
        textView?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_text

    override fun findViews() {
        textView = containerView?.findViewById(R.id.tv_msg_body)
    }
}
