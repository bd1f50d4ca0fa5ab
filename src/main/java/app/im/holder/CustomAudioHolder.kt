/*
 * Binds custom messages that carry an optional voice clip and an optional text title. Each message
 * uses one of two mirrored groups: right for the sender's own messages, left for everyone else's,
 * and the other group is hidden. The voice row appears only when audio is non-empty, with its
 * length shown in seconds. The title appears only when non-empty. On the right side the bubble
 * background and text colour also depend on whether audio is present. findViews must fill binding
 * before bindMessage runs. getRowFlags and getSpanSize both return 0.
 */
package app.im.holder

import android.annotation.SuppressLint
import android.view.View
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import app.binding2.P2pMessageCustomSmallBinding

class CustomAudioHolder(view: View) : BaseMessageHolder(view) {
    /**
     * lateinit: using it before findViews has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: P2pMessageCustomSmallBinding

    @SuppressLint("SetTextI18n")
    override fun bindMessage(msg: ImMessageInfo?, position: Int) {
        msg?.run {
            // This return leaves bindMessage itself, not just the run block, so a message without
            // a payload leaves the views unchanged.
            val bean = customBean ?: return
            if (isSelf) {
                binding.groupRight.visibility = View.VISIBLE
                binding.groupLeft.visibility = View.GONE
                binding.tvLabelRight.visibility = View.VISIBLE
                binding.tvLabelLeft.visibility = View.GONE

                // 处理语音消息
                if (bean.audio.isNullOrEmpty()) {
                    binding.llVoiceRight.visibility = View.GONE
                    binding.layoutRight.setBackgroundResource(R.drawable.shape_chat_ff5252_self_bg)
                    binding.tvContentRight.setTextColor(BaseApplication.instance.getColor(R.color.white))
                } else {
                    binding.llVoiceRight.visibility = View.VISIBLE
                    // For example, an audioLength of 12 displays as 12''.
                    binding.tvVoiceRight.text = "${bean.audioLength}''"
                    binding.layoutRight.setBackgroundResource(R.drawable.shape_chat_white_self_bg)
                    binding.tvContentRight.setTextColor(BaseApplication.instance.getColor(R.color.color_222222))
                }
                // 处理文字消息
                if (bean.title.isNullOrEmpty()) {
                    binding.tvContentRight.visibility = View.GONE
                } else {
                    binding.tvContentRight.visibility = View.VISIBLE
                    binding.tvContentRight.text = bean.title
                }
            } else {
                binding.groupRight.visibility = View.GONE
                binding.groupLeft.visibility = View.VISIBLE
                binding.tvLabelRight.visibility = View.GONE
                binding.tvLabelLeft.visibility = View.VISIBLE
                // 处理语音消息
                if (bean.audio.isNullOrEmpty()) {
                    binding.llVoiceLeft.visibility = View.GONE
                } else {
                    binding.tvVoiceLeft.text = "${bean.audioLength}''"
                    binding.llVoiceLeft.visibility = View.VISIBLE
                }
                // 处理文字消息
                if (bean.title.isNullOrEmpty()) {
                    binding.tvContentLeft.visibility = View.GONE
                } else {
                    binding.tvContentLeft.visibility = View.VISIBLE
                    binding.tvContentLeft.text = bean.title
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_p2p_message_custom_small_scrip
    }

    override fun findViews() {
        binding = P2pMessageCustomSmallBinding.bind(viewImpl)
    }

    /**
     * Returns 0 for every message, whether it is the user's own or not.
     */
    override fun getRowFlags(isSelf: Boolean): Int {
        return 0
    }

    override fun getSpanSize(): Int {
        return 0
    }
}
