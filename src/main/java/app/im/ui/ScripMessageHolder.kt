/*
 * Renders a scrip message that can carry a voice clip, title text, or both, mirrored left or right
 * by sender. bindContent toggles the side groups and labels, hides the voice row when there is no
 * audio, and hides the text when there is no title. It then attaches a click handler to the voice
 * row. The handlers share the AudioController singleton: a tap stops any current playback, or else
 * starts this clip together with its Lottie animation. The callback stops that animation when
 * playback ends.
 */
package app.im.ui

import android.annotation.SuppressLint
import android.view.View
import app.audio.AudioController
import app.binding2.P2pMessageCustomSmallBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class ScripMessageHolder(view: View) : ChatMessageViewHolder(view) {

    lateinit var binding: P2pMessageCustomSmallBinding

    override fun getLayoutId(): Int = R.layout.item_p2p_message_custom_small_scrip

    override fun bindViews() {
        binding = P2pMessageCustomSmallBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(message: ImMessageInfo?, position: Int) {
        message?.let {

        // This is a non-local return from the inline let, so a message without a custom bean
        // leaves every view as it was last bound.
        val bean : CustomBean = it.getCustomBean()?: return

        if(it.isSelf()){
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE
            binding.tvLabelRight.visibility = View.VISIBLE
            binding.tvLabelLeft.visibility = View.GONE

            //显示语音
            if(bean.audio.isNullOrEmpty()){
                binding.llVoiceRight.visibility = View.GONE

                // On the right side, a bubble with no audio gets the red background and white
                // text, while one with audio gets a white background and dark text.
                binding.layoutRight.setBackgroundResource(R.drawable.shape_chat_ff5252_self_bg)

                binding.tvContentRight.setTextColor(BaseApplication.getInstance().getColor(R.color.white))
            }else{
                //显示voiceLength
                binding.llVoiceRight.visibility = View.VISIBLE
                // audioLength 5 is shown as "5''"; a null length shows as "null''".
                binding.tvVoiceRight.text = "${bean.audioLength.toString()}''"

                binding.layoutRight.setBackgroundResource(R.drawable.shape_chat_white_self_bg)

                binding.tvContentRight.setTextColor(BaseApplication.getInstance().getColor(R.color.color_222222))
            }

            //显示其他信息
            if(bean.title.isNullOrEmpty()){
                binding.tvContentRight.visibility = View.GONE
            }else{
                binding.tvContentRight.visibility = View.VISIBLE
                binding.tvContentRight.text = bean.title
            }

            // The listener is replaced on every bind, so it always captures the bean of the
            // current message.
            binding.llVoiceRight.nonDoubleClick {
                onVoiceRightClick(bean, it)
            }

        }else{
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.tvLabelRight.visibility = View.GONE
            binding.tvLabelLeft.visibility = View.VISIBLE

            // 显示语音
            if(bean.audio.isNullOrEmpty()){
                // The left side changes only visibility here, not the background or the text
                // colour.
                binding.llVoiceLeft.visibility = View.GONE
            }else{
                binding.tvVoiceLeft.text = "${bean.audioLength.toString()}''"
                binding.llVoiceLeft.visibility = View.VISIBLE
            }

            //显示其他信息
            if(bean.title.isNullOrEmpty()){
                binding.tvContentLeft.visibility = View.GONE
            }else{
                binding.tvContentLeft.visibility = View.VISIBLE
                binding.tvContentLeft.text = bean.title
            }

            binding.llVoiceLeft.nonDoubleClick {
                onVoiceLeftClick(bean, it)
            }
        }


        }
    }

    override fun getContentPadding(): Int = 0

    override fun getBubbleBackground(isSelf: Boolean): Int = 0


    /**
     * If a call is active, it only stops the animation and plays nothing. If AudioController is
     * playing any clip, not just this one, the tap cancels that playback. Otherwise the tap starts
     * the animation and plays bean.audio. The callback stops the animation whatever the success
     * value.
     */
    private fun onVoiceRightClick(bean:CustomBean,view: View){
        if (AudioController.instance.isCallActive){
            binding.lottieRight.cancelAnimation()
        }else if (AudioController.instance.isPlaying()){
            AudioController.instance.cancelPlayback()
            binding.lottieRight.cancelAnimation()
        }else{
            binding.lottieRight.playAnimation()
            AudioController.instance.playFile(bean.audio,object : AudioController.SuccessCallback{
                override fun onResult(success: Boolean?) {
                    binding.lottieRight.cancelAnimation()
                }
            })
        }

    }

    /**
     * Mirrors onVoiceRightClick for the left side, driving lottieLeft instead of lottieRight.
     */
    private fun onVoiceLeftClick(bean:CustomBean,view: View){
        if (AudioController.instance.isCallActive){
            binding.lottieLeft.cancelAnimation()
        }else if (AudioController.instance.isPlaying()){
            AudioController.instance.cancelPlayback()
            binding.lottieLeft.cancelAnimation()
        }else{
            binding.lottieLeft.playAnimation()
            AudioController.instance.playFile(bean.audio,object : AudioController.SuccessCallback{
                override fun onResult(success: Boolean?) {
                    binding.lottieLeft.cancelAnimation()
                }
            })
        }

    }
}
