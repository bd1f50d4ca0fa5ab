/*
 * Renders a plain gift message using the same layout binding as the cute gift holder, but without
 * the pretty-number and nickname decoration. bindContent shows the right group for the user's own
 * messages and the left group otherwise. It loads the gift image and sets the price, count and
 * title. The title text size is set in pixels from numberToDimen each time a title is bound.
 */
package app.im.ui

import android.annotation.SuppressLint
import android.view.View
import app.binding2.P2pGiftMessageBinding
import app.ui.helper.numberToDimen
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class GiftMessageHolder(view: View) : ChatMessageViewHolder(view) {

    lateinit var binding: P2pGiftMessageBinding

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_gift

    override fun bindViews() {
        binding = P2pGiftMessageBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(message: ImMessageInfo?, position: Int) {
        message?.let {

        if(it.isSelf()){
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE
            binding.ivGiftIconRight.loadImage(it.customBean?.image)
            binding.tvGiftPriceRight.text = it.customBean?.content
            // The count order differs by side: a count of 2 gives "2×" here and "×2" on the left.
            binding.tvGiftNumberRight.text = "${ it.customBean?.count}×"
            // When the bean or its title is null, the title view keeps its previous text and size.
            it.customBean?.title?.let { title ->
                binding.tvGiftNameRight.apply { text = title; setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 15.numberToDimen().toFloat()) }
            }
        }else{
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.ivGiftIconLeft.loadImage(it.customBean?.image)
            binding.tvGiftPriceLeft.text = it.customBean?.content
            binding.tvGiftNumberLeft.text="×${ it.customBean?.count}"
            it.customBean?.title?.let { title ->
                binding.tvGiftNameLeft.apply { text = title; setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 15.numberToDimen().toFloat()) }
            }
        }

        }
    }

    override fun getContentPadding(): Int = 0

    override fun getBubbleBackground(isSelf: Boolean): Int = 0
}
