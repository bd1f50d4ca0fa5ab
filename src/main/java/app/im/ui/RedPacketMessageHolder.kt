/*
 * Shows a red-packet message as a title line, placed in the right group for the user's own
 * messages and in the left group otherwise. The binding is created in bindViews before any
 * bindContent call.
 */
package app.im.ui

import android.view.View
import app.binding2.RedPacketBinding
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class RedPacketMessageHolder(view: View) : ChatMessageViewHolder(view) {

    lateinit var binding: RedPacketBinding

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_text_redpacket

    override fun bindViews() {
        binding = RedPacketBinding.bind(viewImpl)
    }

    override fun bindContent(message: ImMessageInfo?, position: Int) {
        message?.let {

        if(it.isSelf()){
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE

            // A null bean or title sets the text to null, which clears the view.
            binding.tvRight.text = it.customBean?.title
        }else{
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.tvLeft.text = it.customBean?.title

        }

        }
    }

    override fun getContentPadding(): Int = 0

    override fun getBubbleBackground(isSelf: Boolean): Int = 0
}
