/*
 * Shows the customBean content of a message as plain text, with its size set in pixels from 14f
 * passed through numberToDimen.
 */
package app.im.ui

import android.view.View
import app.binding2.P2pMessageBoxBinding
import app.ui.helper.numberToDimen
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class MessageBoxViewHolder(view: View) : BaseMessageHolder(view) {

    lateinit var binding: P2pMessageBoxBinding

    override fun getLayoutId() = R.layout.item_p2p_message_box

    override fun bind2(info: ImMessageInfo?, pos: Int) {
        super.bind2(info, pos)

        if (info == null) {
            return
        }

        // When info is null or has no customBean, the text view is left untouched.
        val content = info.customBean ?: return

        binding.tvContent.apply { text = content.content; setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 14f.numberToDimen().toFloat()) }
    }

    override fun bindViews() {
        binding = P2pMessageBoxBinding.bind(viewImpl)
    }

}
