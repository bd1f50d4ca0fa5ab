/*
 * Shows a red-packet message's title as text. Own messages use the right group and others the
 * left, with the other group hidden. findViews must bind the layout first. getRowFlags and
 * getSpanSize both return 0.
 */
package app.im.holder

import android.view.View
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import app.binding2.RedPacketBinding

class RedPacketTextHolder(view: View) : BaseMessageHolder(view) {
    lateinit var binding: RedPacketBinding

    override fun bindMessage(msg: ImMessageInfo?, position: Int) {
        msg?.run {
            if (isSelf) {
                binding.groupRight.visibility = View.VISIBLE
                binding.groupLeft.visibility = View.GONE
                // A missing payload sets the text to null, which clears the previously shown
                // title.
                binding.tvRight.text = customBean?.title
            } else {
                binding.groupRight.visibility = View.GONE
                binding.groupLeft.visibility = View.VISIBLE
                // The received side mirrors the own side, writing the title into the left text
                // view.
                binding.tvLeft.text = customBean?.title
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_text_redpacket

    override fun findViews() {
        binding = RedPacketBinding.bind(viewImpl)
    }

    override fun getRowFlags(isSelf: Boolean): Int {
        return 0
    }

    override fun getSpanSize(): Int {
        return 0
    }
}
