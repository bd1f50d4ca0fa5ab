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

        // Both groups are set on every bind, so a recycled holder never shows both sides.
        if (info.isSelf) {
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE

            binding.ivGiftIconRight.loadImage(info.customBean?.image)
            binding.rightGiftPrice.text = info.customBean?.content
            // The count mark trails on the right side, "3×", and leads on the left, "×3". A null
            // customBean makes these templates print the literal text null.
            binding.rightGiftNumber.text = "${info.customBean?.count}×"
            binding.rightGiftName.text = "送ta[${info.customBean?.title}]"

        } else {
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE

            binding.ivGiftIconLeft.loadImage(info.customBean?.image)

            binding.leftGiftPrice.text = info.customBean?.content
            binding.leftGiftNumber.text = "×${info.customBean?.count}"
            binding.leftGiftName.text = "送你[${info.customBean?.title}]"
        }
    }

    override fun getBubbleWidth(): Int {
        return 0
    }

    override fun getBubbleBackground(isSelf: Boolean): Int {
        return 0
    }

    override fun bindViews() {
        binding = P2pGiftMessageBinding.bind(viewImpl)
    }
}
