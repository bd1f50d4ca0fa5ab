/*
 * Renders a voice-call record in the chat list. bindContent acts only on custom type 3 and hands
 * off to bindAudioCall, which picks a status label from the subtype, puts the phone icon on the
 * sender's side and wires the bubble click. A missed incoming call shows an unread dot while its
 * message's customInt equals selectedTag. The click handler writes clickedValue into customInt,
 * hides the dot and forwards the click to chatConfig, so later binds of that message keep the dot
 * hidden.
 */
package app.im.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.util.DurationFormatter
import app.util.ScreenUtils
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import com.melmeren.tk.common.extension.setBubbleTextColor

class AudioCallViewHolder(view: View) : ChatMessageViewHolder(view) {
    /**
     * selectedTag (0) and clickedValue (1) are the two customInt states of a missed call: not yet
     * clicked, and already clicked.
     */
    var selectedTag = 0
    /**
     * Filled by bindViews and null until then; every use goes through ?., so an unset view just
     * skips the update.
     */
    var contentView3: TextView? = null
    val clickedValue = 1

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_audio_call

    @SuppressLint("ResourceAsColor")
    override fun bindContent(info: ImMessageInfo?, pos: Int) {
        if (info == null) return

        val content = info.customBean
        if (content == null) {
            return
        }

        when (content.type) {
            //语音通话
            3 -> {
                contentView3?.setBubbleTextColor(info)
                bindAudioCall(info, content, pos)
            }
        }
    }

    override fun bindViews() {
        contentView3 = contentView?.findViewById(R.id.tv_custom_body)
    }

    fun bindAudioCall(info: ImMessageInfo?, content: CustomBean, pos: Int) {
        // Hidden first because holders are reused; only the unanswered incoming branch below turns
        // it back on.
        audioUnreadDot?.visibility = View.GONE
        val subtype = content.subtype
        val result = when (subtype) {
            1 -> { //语音通话
                "语音通话"
            }
            2 -> {  // 通话时长
                val tk = "通话时长 ${DurationFormatter.formatDuration(content.duration.toInt())}"
                tk
            }
            3 -> {  // 拒绝通话
                // The label depends on who acted: an operatorId equal to the signed-in user's uid
                // reads as the user's own refusal, any other id as the peer's.
                if (content.operatorId == AppSession.instance.userInfo?.uid) "已拒绝" else "对方已拒绝"
            }
            4 -> {  // 取消通话
                if (content.operatorId == AppSession.instance.userInfo?.uid) "已取消" else "对方已取消"
            }
            5 -> {  // 无应答
                if (info?.timMessage?.isSelf == true) "对方无应答" else {
                    if (info?.customInt == selectedTag) {
                        // The cast assumes the dot sits in a LinearLayout; any other parent type
                        // throws ClassCastException.
                        val params = (audioUnreadDot?.layoutParams as LinearLayout.LayoutParams)
                        params.gravity = Gravity.CENTER_VERTICAL
                        audioUnreadDot?.visibility = View.VISIBLE
                        audioUnreadDot?.layoutParams = params
                    } else {
                        audioUnreadDot?.visibility = View.GONE
                    }

                    "未接来电"

                }
            }
            else -> ""
        }

        if (info?.isSelf == true) {
            // Own messages put the icon on the right, using the white variant when
            // hasNoBubbleDecoration(info) is true; peer messages put it on the left.
            val resId = if (hasNoBubbleDecoration(info)) R.mipmap.ic_im_type_audio_white else R.mipmap.ic_im_type_audio
            contentView3?.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        } else {
            contentView3?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_type_audio, 0, 0, 0)
        }

        contentView3?.text = result
        contentView3?.compoundDrawablePadding = ScreenUtils.dpToPx(4f)
        contentLayout?.nonDoubleClick { onItemClick(info, this, pos, it) }
    }

    companion object {
        private fun onItemClick(info: ImMessageInfo?, holder: AudioCallViewHolder, pos: Int, view: View) {
            info?.customInt = holder.clickedValue
            holder.audioUnreadDot?.visibility = View.GONE
            holder.chatConfig?.onMessageClick(view, pos, info)
        }

    }
}
