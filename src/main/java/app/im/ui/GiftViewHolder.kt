/*
 * Shows a gift message as one of two mirrored groups. The right group is for the user's own
 * message and the left for the peer's, and each is filled from the customBean's image, content,
 * count and title.
 */
package app.im.ui

import android.view.View
import app.binding2.P2pGiftMessageBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class GiftViewHolder(view: View) : ChatMessageViewHolder(view) {
    lateinit var binding: P2pGiftMessageBinding

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_gift

    override fun bindContent(info: ImMessageInfo?, pos: Int) {
        if (info == null) {
            return
        }

        if (info.isSelf) {
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE

            binding.ivGiftIconRight.loadImage(info.customBean?.image)
            binding.tvGiftPriceRight.text = info.customBean?.content
            // The count comes before the × on this side and after it on the left; a null
            // customBean or field is rendered by the template as the text null.
            binding.tvGiftNumberRight.text = "${info.customBean?.count}×"
            binding.tvGiftNameRight.text = "送ta[${info.customBean?.title}]"

        } else {
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE

            binding.ivGiftIconLeft.loadImage(info.customBean?.image)

            binding.tvGiftPriceLeft.text = info.customBean?.content
            binding.tvGiftNumberLeft.text = "×${info.customBean?.count}"
            binding.tvGiftNameLeft.text = "送你[${info.customBean?.title}]"
        }
    }

    /**
     * This and getBubbleBackground return 0 for the bubble margin and background.
     */
    override fun getBubbleMargin(): Int {
        return 0
    }

    override fun getBubbleBackground(isSelf: Boolean): Int {
        return 0
    }

    override fun bindViews() {
        // binding is lateinit, so bindContent throws if it runs before this.
        binding = P2pGiftMessageBinding.bind(viewImpl)
    }
}
