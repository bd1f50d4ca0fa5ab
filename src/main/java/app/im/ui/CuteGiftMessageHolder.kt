/*
 * Renders a gift chat message in one of two mirrored layouts, chosen by whether the message was
 * sent by the current user. bindViews binds the shared gift layout once, and bindContent fills it
 * later, so bindViews must run first. bindContent shows the right group for the user's own
 * messages and the left group otherwise, then fills in the price, count and title text. When the
 * message has a custom bean, one decoration slot shows just one of three views: a pretty-number
 * view, a colour-nickname text, or the gift icon.
 */
package app.im.ui

import android.annotation.SuppressLint
import android.view.View
import app.binding2.P2pGiftMessageBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class CuteGiftMessageHolder(view: View) : ChatMessageViewHolder(view) {

    /**
     * Assigned in bindViews; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding:P2pGiftMessageBinding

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
            binding.tvGiftPriceRight.text = it.customBean?.content
            // The count goes before the sign here, but after it on the left side: a count of 3
            // reads "3×" on the right and "×3" on the left, and a null bean gives "null×".
            binding.tvGiftNumberRight.text = "${it.customBean?.count}×"
            binding.tvGiftNameRight.text = "送ta[${it.customBean?.title}]"

            val customBean = it.customBean
            // With a null bean the three decoration views keep whatever visibility they last had.
            if(customBean != null){
                // The pretty number wins over the colour nickname, but only if image is also
                // non-empty; a pretty number with an empty image falls through to the next checks.
                // The check on this line is what keeps the !! below from failing.
                if (!customBean.prettyNumber.isNullOrEmpty() && customBean.image.isNotEmpty()) {
                    binding.cuteNumberRight.visibility = View.VISIBLE
                    binding.ivGiftIconRight.visibility = View.GONE
                    binding.tvColorNameRight.visibility = View.GONE
                    binding.cuteNumberRight.setPrettyNumber(customBean.image, customBean.prettyNumber!!)
                } else if(!customBean.colorNickname.isNullOrEmpty()){ //显示彩色昵称
                    binding.cuteNumberRight.visibility = View.GONE
                    binding.ivGiftIconRight.visibility = View.GONE
                    binding.tvColorNameRight.visibility = View.VISIBLE
                    binding.tvColorNameRight.setNickname("彩色昵称",customBean.colorNickname)
                }else{
                    // This is the fallback when there is no pretty number and no colour nickname:
                    // it loads the gift image into the plain icon view.
                    binding.cuteNumberRight.visibility = View.GONE
                    binding.ivGiftIconRight.visibility = View.VISIBLE
                    binding.tvColorNameRight.visibility = View.GONE
                    binding.ivGiftIconRight.loadImage(it.customBean?.image)
                }
            }

        }else{
            // This mirrors the right side field for field, with its own count order and "送你"
            // wording instead of "送ta".
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.tvGiftPriceLeft.text = it.customBean?.content
            binding.tvGiftNumberLeft.text="×${it.customBean?.count}"
            binding.tvGiftNameLeft.text = "送你[${it.customBean?.title}]"

            val customBean = it.customBean
            if(customBean != null){
                if (!customBean.prettyNumber.isNullOrEmpty() && customBean.image.isNotEmpty()) {
                    binding.cuteNumberLeft.visibility = View.VISIBLE
                    binding.ivGiftIconLeft.visibility = View.GONE
                    binding.tvColorNameLeft.visibility = View.GONE
                    binding.cuteNumberLeft.setPrettyNumber(customBean.image, customBean.prettyNumber!!)
                } else if(!customBean.colorNickname.isNullOrEmpty()){ //显示彩色昵称
                    binding.cuteNumberLeft.visibility = View.GONE
                    binding.ivGiftIconLeft.visibility = View.GONE
                    binding.tvColorNameLeft.visibility = View.VISIBLE
                    binding.tvColorNameLeft.setNickname("彩色昵称",customBean.colorNickname)
                }else{
                    binding.cuteNumberLeft.visibility = View.GONE
                    binding.ivGiftIconLeft.visibility = View.VISIBLE
                    binding.tvColorNameLeft.visibility = View.GONE
                    binding.ivGiftIconLeft.loadImage(it.customBean?.image)
                }
            }
        }


        }
    }

    override fun getContentPadding(): Int = 0

    /**
     * Returns 0 for both senders, since isSelf is ignored.
     */
    override fun getBubbleBackground(isSelf: Boolean): Int = 0
}
