/*
 * Binds a heartbeat gift message like a plain gift card but with no count. Own messages show the
 * right group and peer messages the left, filled from the customBean's image, content and title.
 */
package app.im.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding2.HeartbeatGiftBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class HeartbeatGiftViewHolder(view: View) : ChatMessageViewHolder(view) {
    lateinit var binding: HeartbeatGiftBinding

    override fun getLayoutId() = R.layout.item_p2p_message_content_custom_heartbeat_gift

    override fun bindContent(info: ImMessageInfo?, pos: Int) {
        if (info == null) {
            return
        }

        if (info.isSelf) {
            binding.groupRight.isVisible = true
            // isGone = true sets the left group to GONE, so it takes no space in the layout.
            binding.groupLeft.isGone = true

            binding.ivGiftIconRight.loadImage(info.customBean?.image)
            binding.tvGiftPriceRight.text = info.customBean?.content
            binding.tvGiftNameRight.text = "送ta[${info.customBean?.title}]"

        } else {
            binding.groupRight.isGone = true
            binding.groupLeft.isVisible = true

            binding.ivGiftIconLeft.loadImage(info.customBean?.image)

            binding.tvGiftPriceLeft.text = info.customBean?.content
            binding.tvGiftNameLeft.text = "送你[${info.customBean?.title}]"
        }
    }

    override fun getBubbleMargin(): Int {
        return 0
    }

    /**
     * Returns 0 for both sides, as getBubbleMargin does.
     */
    override fun getBubbleBackground(isSelf: Boolean): Int {
        return 0
    }

    override fun bindViews() {
        // binding is lateinit, so bindContent throws UninitializedPropertyAccessException if it is
        // called before this.
        binding = HeartbeatGiftBinding.bind(viewImpl)
    }
}
