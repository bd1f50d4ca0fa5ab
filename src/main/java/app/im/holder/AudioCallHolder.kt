/*
 * Renders call-record messages in the chat. bindMessage acts only on custom payloads of type 6: it
 * colours the bubble text, then renderCallStatus turns the payload's subtype into a status line
 * and puts a video icon beside it. textView is looked up in findViews, so that must run before
 * binding. If the view is missing, every write is skipped through safe calls.
 */
package app.im.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import app.user.AppSession
import app.util.DurationFormatter
import app.util.ScreenUtils

class AudioCallHolder(view: View) : BaseMessageHolder(view) {
    /**
     * Set by findViews from tv_custom_body and stays null if that id is absent, which is why every
     * use below is a safe call.
     */
    var textView: TextView? = null

    @SuppressLint("ResourceAsColor")
    override fun bindMessage(msg: ImMessageInfo?, position: Int) {
        // A null message, or one without a custom payload, returns before touching the view, so
        // the view keeps whatever it showed before.
        msg ?: return
        val customBean = msg.customBean ?: return
        // 6: call message
        if (customBean.type == 6) {
            textView?.setBubbleTextColor(msg)
            renderCallStatus(msg, customBean, position)
        }
    }

    /**
     * Picks the text by subtype. Subtype 1 is a fixed label. Subtype 2 shows a formatted duration.
     * Subtypes 3 and 4 choose self or other-party wording. Subtype 5 goes by the message's isSelf.
     * Any other subtype yields an empty string, which still replaces the old text.
     */
    fun renderCallStatus(msg: ImMessageInfo?, model: CustomBean, position: Int) {
        val text = when (model.subtype) {
            1 -> "视频通话"
            2 -> {
                val duration = "${DurationFormatter.format(model.duration.toInt())}"
                var text = "通话时长 $duration"
                // Any non-zero hangupType swaps the normal duration prefix for the
                // abnormal-interruption one. The duration shown is the same in both cases.
                if (model.hangupType != 0) {
                    text = "异常中断 $duration"
                }
                text
            }

            3 -> {
                // With no logged-in user the uid is null, so unless operatorId is also null the
                // other-party wording is chosen; the same holds for subtype 4.
                if (model.operatorId == AppSession.instance.userInfo?.uid) {
                    "已拒绝"
                } else {
                    "对方已拒绝"
                }
            }

            4 -> {
                if (model.operatorId == AppSession.instance.userInfo?.uid) {
                    "已取消"
                } else {
                    "对方已取消"
                }
            }

            5 -> {
                // A message with no timMessage counts as not self.
                val isSelf = msg?.timMessage?.isSelf ?: false
                if (isSelf) {
                    "对方无应答"
                } else {
                    "对方已取消"
                }
            }

            else -> ""
        }
        // Own messages put the icon at the end (right), using the white variant on dark bubbles.
        // Others put the normal icon at the start (left) and clear the other positions.
        if (msg?.isSelf == true) {
            val drawable = if (isDarkBubble(msg)) {
                R.mipmap.ic_im_type_video_white
            } else {
                R.mipmap.ic_im_type_video
            }
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        } else {
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_type_video, 0, 0, 0)
        }
        textView?.text = text
        // The 4dp gap is converted to pixels for the current screen.
        textView?.setCompoundDrawablePadding(ScreenUtils.dpToPx(4f))
    }

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_audio_call

    override fun findViews() {
        textView = containerView?.findViewById(R.id.tv_custom_body)
    }
}
