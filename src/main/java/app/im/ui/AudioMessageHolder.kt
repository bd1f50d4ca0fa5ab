/*
 * Renders a voice message in a chat row and plays it on tap. bindContent places the speaker icon
 * and unread dot by sender side, sizes the bubble from the sound's duration, and looks up or
 * downloads the audio file when the message has no local path. A tap goes through onAudioClick,
 * which drives the shared AudioController. When playback ends, AudioPlayCallback posts back to the
 * icon's queue so updateIconAfterStop can stop the animation and restore the still icon. The
 * message's customInt is the shared state: while it equals unplayedFlag the unread dot shows, and
 * starting playback sets it to playingFlag.
 */
package app.im.ui

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.audio.AudioController
import app.audio.AudioPaths
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.SoundElemBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R
import java.io.File

/**
 * 语音消息条目：按时长调整气泡宽度，点击后播放语音并显示播放动画。
 */
class AudioMessageHolder(view: View) : ChatMessageViewHolder(view) {

    /**
     * bindViews fills these three views. Their null initializers run after the base constructor
     * has already bound them, which is why create in MessageViewHolder calls bindViews a second
     * time.
     */
    private var durationView: TextView? = null
    private var audioIcon: ImageView? = null
    private var audioContainer: LinearLayout? = null
    // 对方语音未播放时的标记，等于它时显示未读红点
    private var unplayedFlag = 0
    /**
     * Written to customInt when playback starts, so later binds keep the unread dot hidden.
     */
    private val playingFlag = 1
    /**
     * Bubble width bounds in pixels. bindContent interpolates between the first two and adds the
     * third when the bubble carries a decoration.
     */
    private val minBubbleWidth = ScreenUtils.dpToPx(68f)
    private val maxBubbleWidth = ScreenUtils.dpToPx(180f)
    private val bubbleExtraWidth = ScreenUtils.dpToPx(10f)

    override fun getLayoutId(): Int
        = com.melmeren.tk.im.R.layout.item_p2p_content_audio

    @SuppressLint("SetTextI18n")
    override fun bindContent(
        info: ImMessageInfo?,
        position: Int
    ) {
        if (info == null) return
        durationView?.setBubbleTextColor(info)

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)

        if (info.isSelf) {
            val iconRes = if (!hasNoBubbleDecoration(info)) {
                com.melmeren.tk.im.R.mipmap.ic_right_audio_3
            } else {
                com.melmeren.tk.im.R.mipmap.ic_right_audio_white_3
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            audioIcon?.setImageResource(iconRes)
            // removeView must come first because addView throws if the icon still has a parent.
            // Adding it again without an index puts it last in the row for own messages.
            audioContainer?.removeView(audioIcon)
            audioContainer?.addView(audioIcon)
            audioUnreadDot?.visibility = View.GONE
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            audioIcon?.setImageResource(com.melmeren.tk.im.R.mipmap.ic_left_audio_3)
            audioContainer?.removeView(audioIcon)
            // Index 0 puts the icon first in the row for the other side's messages.
            audioContainer?.addView(audioIcon, 0)
            // The dot shows only while customInt still equals unplayedFlag. Any other value,
            // including playingFlag after a tap, hides it.
            if (info.customInt == unplayedFlag) {
                val dotParams = audioUnreadDot?.layoutParams as LinearLayout.LayoutParams
                dotParams.gravity = Gravity.CENTER_VERTICAL
                audioUnreadDot?.visibility = View.VISIBLE
                audioUnreadDot?.layoutParams = dotParams
            } else {
                audioUnreadDot?.visibility = View.GONE
            }
        }
        audioContainer?.layoutParams = layoutParams

        val soundElemBean = SoundElemBean.createSoundElemBean(info)
        // Returning here leaves the width, duration text and click listener from whatever this
        // recycled row showed before.
        if (soundElemBean == null) return

        val rawDuration = soundElemBean.duration
        // A zero duration is shown and sized as 1 second, so the label never reads 0''.
        val duration = if (rawDuration == 0) 1 else rawDuration
        // An empty dataPath starts a lookup or download. Until a path is set, taps only show the
        // voice_play_tip toast.
        if (TextUtils.isEmpty(info.dataPath)) {
            ensureAudioFile(info, soundElemBean)
        }

        // 有气泡装扮时额外加宽
        val offset = if (info.isSelf) {
            val rightBubble = info.cloudCustomBean?.senderDecoration?.rightBubble
            if (rightBubble.isNullOrEmpty()) 0 else bubbleExtraWidth
        } else {
            val leftBubble = info.cloudCustomBean?.senderDecoration?.leftBubble
            if (leftBubble.isNullOrEmpty()) 0 else bubbleExtraWidth
        }
        // 气泡宽度随时长在最小与最大宽度之间线性变化（60 秒为满宽）
        val contentParams = contentLayout?.layoutParams
        // Example: 30 seconds gives 68dp + (112dp × 30 / 60) = 124dp, plus 10dp with a decoration.
        // No cap is applied, so durations above 60 grow past maxBubbleWidth.
        contentParams?.width = minBubbleWidth + ((maxBubbleWidth - minBubbleWidth) * duration / 60.0).toInt() + offset
        contentLayout?.layoutParams = contentParams
        // Two apostrophes mark seconds, e.g. 5''.
        durationView?.text = "$duration''"

        // The tapped view reaches onAudioClick together with this holder.
        contentLayout?.nonDoubleClick(onClickListener = {
            onAudioClick(info, this@AudioMessageHolder, it)
        })
    }

    /**
     * The cache file is named by the sound's uuid inside the AudioPaths directory. An existing
     * file is used at once. Otherwise dataPath is set only when AudioDownloadCallback reports
     * success, and an error leaves it empty.
     */
    fun ensureAudioFile(
        info: ImMessageInfo,
        bean: SoundElemBean
    ) {
        val target = AudioPaths.getDirectory() + bean.uuid
        if (!File(target).exists()) {
            bean.downloadSound(target, AudioDownloadCallback(info, target))
        } else {
            info.dataPath = target
        }
    }

    override fun bindViews() {
        durationView = contentView?.findViewById(com.melmeren.tk.im.R.id.tv_audio_time)
        audioIcon = contentView?.findViewById(com.melmeren.tk.im.R.id.iv_audio_play)
        audioContainer = contentView?.findViewById(com.melmeren.tk.im.R.id.ll_audio_content)
    }

    /**
     * Keeps the message and target path so a finished download writes the path back onto that same
     * message object.
     */
    private class AudioDownloadCallback(
        private val info: ImMessageInfo,
        private val path: String
    ) : SoundElemBean.SoundDownloadCallback {
        override fun onProgress(
            current: Long,
            total: Long
        ) {
        }

        override fun onError(code: Int, message: String?) {}

        override fun onSuccess() {
            info.dataPath = path
        }
    }

    /**
     * The success flag is ignored, so the icon is reset whether playback ended normally or not.
     */
    private class AudioPlayCallback(
        private val holder: AudioMessageHolder,
        private val drawable: AnimationDrawable,
        private val info: ImMessageInfo
    ) : AudioController.SuccessCallback {
        override fun onResult(success: Boolean?) {
            // post queues the reset on the icon's UI thread, whatever thread reports the result.
            holder.audioIcon?.post {
                updateIconAfterStop(drawable, info, holder)
            }
        }
    }

    companion object {
        private fun onAudioClick(
            info: ImMessageInfo,
            holder: AudioMessageHolder,
            view: View
        ) {
            val controller = AudioController.instance
            // Taps do nothing while a call is active.
            if (controller.isCallActive) return

            // Because the controller is shared, a tap while any clip plays only stops it. A second
            // tap is needed to start this message.
            if (controller.isPlaying()) {
                controller.cancelPlayback()
                return
            }
            if (TextUtils.isEmpty(info.dataPath)) {
                AppToast.show(BaseApplication.getInstance().getString(com.melmeren.tk.im.R.string.voice_play_tip))
                return
            }

            // Own messages pick the normal or white right-side animation by bubble decoration. The
            // other side always uses the left animation.
            val iconRes = if (!holder.hasNoBubbleDecoration(info)) {
                R.drawable.anim_play_voice_right
            } else {
                R.drawable.anim_play_voice_white_right
            }
            holder.audioIcon?.setImageResource(if (!info.isSelf) R.drawable.anim_play_voice_left else iconRes)
            // The cast requires every chosen animation resource to inflate to an
            // AnimationDrawable.
            val drawable = holder.audioIcon?.drawable as AnimationDrawable
            drawable.start()
            // The message is marked as playing and its id is posted before playFile runs, so the
            // dot clears even if playback then fails.
            info.customInt = holder.playingFlag
            val liveBus = LiveEventBus.get<String>("IM_NOTIFY_CONVERSATION_VOICE")
            liveBus.post(info.id)
            holder.audioUnreadDot?.visibility = View.GONE
            controller.playFile(info.dataPath, AudioPlayCallback(holder, drawable, info))
        }

        /**
         * Makes the same still-icon choice as bindContent, so a finished row looks like a freshly
         * bound one.
         */
        private fun updateIconAfterStop(
            animationDrawable: AnimationDrawable,
            info: ImMessageInfo,
            holder: AudioMessageHolder
        ) {
            animationDrawable.stop()
            if (info.isSelf) {
                val iconRes = if (!holder.hasNoBubbleDecoration(info)) {
                    com.melmeren.tk.im.R.mipmap.ic_right_audio_3
                } else {
                    com.melmeren.tk.im.R.mipmap.ic_right_audio_white_3
                }
                holder.audioIcon?.setImageResource(iconRes)
            } else {
                holder.audioIcon?.setImageResource(com.melmeren.tk.im.R.mipmap.ic_left_audio_3)
            }
        }
    }
}
