/*
 * Sizes the picture view from the image's stored dimensions, then loads the URL with Glide,
 * centre-cropped with rounded corners, and opens the preview on tap.
 */
package app.im.ui

import android.view.View
import app.binding2.ImageMessageBinding
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

/**
 * Picture message row (type 32): the picture without a bubble, at most 150 dp on its longer
 * side; a tap opens the preview through the chat config.
 */
class ImageMessageViewHolder(view: View) : ChatMessageViewHolder(view) {

    lateinit var binding: ImageMessageBinding

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_image

    override fun bindViews() {
        binding = ImageMessageBinding.bind(viewImpl)
    }

    override fun getBubbleBackground(self: Boolean): Int = 0

    override fun getContentPadding(): Int = 0

    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        msg ?: return
        // The dimensions come from the first image entry of type 0, while the loaded URL comes
        // from imageMessage.
        val image = msg.timMessage?.imageElem?.imageList?.firstOrNull { it.type == 0 }
        val max = 150.numberToPx()
        val width = image?.width ?: 0
        val height = image?.height ?: 0
        val params = binding.ivImage.layoutParams
        // The longer side gets max and the other scales by the ratio. With max 450 px, a 300x200
        // image gives 450x300, a 200x300 one gives 300x450 and a square gives 450x450.
        if (width > 0 && height > 0) {
            params.width = if (width >= height) max else max * width / height
            params.height = if (height >= width) max else max * height / width
        } else {
            // Missing or zero dimensions fall back to a max-sized square.
            params.width = max
            params.height = max
        }
        // Setting the params back makes the view lay out at the new size.
        binding.ivImage.layoutParams = params
        Glide.with(binding.ivImage)
            .load(msg.imageMessage?.getImageUrl())
            .transform(CenterCrop(), RoundedCorners(8.numberToPx()))
            .placeholder(R.mipmap.ic_pic_placeholder)
            .into(binding.ivImage)
        binding.ivImage.nonDoubleClick { chatConfig?.onMessageClick(it, position, msg) }
    }
}
