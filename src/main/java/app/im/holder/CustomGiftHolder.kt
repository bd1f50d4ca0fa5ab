/*
 * Binds gift messages into one of two mirrored groups: right for own messages, left for received
 * ones. Each group gets the price from content, the count and the title inside a side-specific
 * phrase. Exactly one of three visuals is then shown. A pretty-number view is used when
 * prettyNumber and image are both non-empty. Otherwise a coloured-nickname text is used when
 * colorNickname is non-empty. Otherwise the gift icon is loaded from image. If the payload is
 * null, the three visuals keep their previous state. binding must be set by findViews first.
 */
package app.im.holder

import android.annotation.SuppressLint
import android.view.View
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import app.binding2.P2pGiftMessageBinding

class CustomGiftHolder(view: View) : BaseMessageHolder(view) {
    /**
     * lateinit: set in findViews from viewImpl; reading it earlier throws.
     */
    lateinit var binding: P2pGiftMessageBinding

    @SuppressLint("SetTextI18n")
    override fun bindMessage(msg: ImMessageInfo?, position: Int) {
        msg?.run {
            if (isSelf) {
                binding.groupRight.visibility = View.VISIBLE
                binding.groupLeft.visibility = View.GONE
                binding.tvGiftPriceRight.text = customBean?.content
                // The count goes before the × on the right and after it on the left, so a count of
                // 3 shows as 3× here and ×3 in the received bubble.
                binding.tvGiftNumberRight.text = "${customBean?.count}×"
                binding.tvGiftNameRight.text = "送ta[${customBean?.title}]"

                customBean?.let { bean ->
                    if (!bean.prettyNumber.isNullOrEmpty() && bean.image.isNotEmpty()) {
                        binding.cuteNumberRight.visibility = View.VISIBLE
                        binding.ivGiftIconRight.visibility = View.GONE
                        binding.tvColorNameRight.visibility = View.GONE
                        // The non-null assertion holds because the condition above has already
                        // excluded a null prettyNumber.
                        binding.cuteNumberRight.setPrettyNumber(bean.image, bean.prettyNumber!!)
                    } else if (!bean.colorNickname.isNullOrEmpty()) {
                        binding.cuteNumberRight.visibility = View.GONE
                        binding.ivGiftIconRight.visibility = View.GONE
                        binding.tvColorNameRight.visibility = View.VISIBLE
                        // setNickname receives a fixed label plus the colorNickname value.
                        binding.tvColorNameRight.setNickname("彩色昵称", bean.colorNickname)
                    } else {
                        binding.cuteNumberRight.visibility = View.GONE
                        binding.ivGiftIconRight.visibility = View.VISIBLE
                        binding.tvColorNameRight.visibility = View.GONE
                        // In this branch the icon view is the only visual visible, and it is
                        // loaded from the payload's image.
                        binding.ivGiftIconRight.loadImage(customBean?.image)
                    }
                }
            } else {
                binding.groupRight.visibility = View.GONE
                binding.groupLeft.visibility = View.VISIBLE
                binding.tvGiftPriceLeft.text = customBean?.content
                // Left side mirrors the right, with the count after the × and the received-gift
                // phrasing.
                binding.tvGiftNumberLeft.text = "×${customBean?.count}"
                binding.tvGiftNameLeft.text = "送你[${customBean?.title}]"
                customBean?.let { bean ->
                    if (!bean.prettyNumber.isNullOrEmpty() && bean.image.isNotEmpty()) {
                        binding.cuteNumberLeft.visibility = View.VISIBLE
                        binding.ivGiftIconLeft.visibility = View.GONE
                        binding.tvColorNameLeft.visibility = View.GONE
                        binding.cuteNumberLeft.setPrettyNumber(bean.image, bean.prettyNumber!!)
                    } else if (!bean.colorNickname.isNullOrEmpty()) {
                        binding.cuteNumberLeft.visibility = View.GONE
                        binding.ivGiftIconLeft.visibility = View.GONE
                        // 添加彩色昵称
                        binding.tvColorNameLeft.visibility = View.VISIBLE
                        binding.tvColorNameLeft.setNickname("彩色昵称", bean.colorNickname)
                    } else {
                        binding.cuteNumberLeft.visibility = View.GONE
                        binding.ivGiftIconLeft.visibility = View.VISIBLE
                        binding.tvColorNameLeft.visibility = View.GONE
                        binding.ivGiftIconLeft.loadImage(customBean?.image)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_content_custom_gift
    }

    override fun findViews() {
        binding = P2pGiftMessageBinding.bind(viewImpl)
    }

    /**
     * Returns 0 regardless of direction; getSpanSize below does the same.
     */
    override fun getRowFlags(isSelf: Boolean): Int {
        return 0
    }

    override fun getSpanSize(): Int {
        return 0
    }
}
