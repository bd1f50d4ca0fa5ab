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
import com.melmeren.tk.common.extension.setBubbleTextColor
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

/**
 * 自定义消息（音频通话）
 */
class CustomAudioCallViewHolder(view: View) : ChatMessageViewHolder(view) {

    // 点击后写入 customInt，标记为已读
    private val customIntFlag = 1

    // customInt 等于此值时显示未读标记
    private var customIntValue = 0//初始值为零

    var textView: TextView? = null
    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_custom_audio_call

    override fun bindViews() {
        textView = contentView?.findViewById(R.id.tv_custom_body)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindContent(data: ImMessageInfo?, position: Int) {
        val m = data ?: return
        val custom = m.customBean ?: return

        when (custom.type) {
            6 -> {
                textView?.setBubbleTextColor(m)
                renderCallStatus(m, custom, position)
            }
        }
    }

    fun renderCallStatus(m: ImMessageInfo?, custom: CustomBean, position: Int) {

        audioUnreadDot?.visibility = View.GONE
        val detail =
            when (custom.subtype) {
                1 -> "视频通话"
                2 -> {
                    val durationMessage = "通话时长 ${DurationFormatter.formatDuration(custom.duration.toInt())}"
                    when (custom.hangupType) {
                        0 -> durationMessage
                        else -> "异常中断 ${DurationFormatter.formatDuration(custom.duration.toInt())}"
                    }
                }
                3 -> {
                    val operatorUid = custom.operatorId
                    val str = if (operatorUid == AppSession.instance.userInfo?.uid) "已拒绝" else "对方已拒绝"
                    dealSelfModuleLayout(m)
                    str
                }
                4 -> {
                    var str = "对方已取消"
                    val operatorUid = custom.operatorId
                    if (operatorUid == AppSession.instance.userInfo?.uid) {
                        str = "已取消"
                    }
                    dealSelfModuleLayout(m)
                    str
                }
                5 -> {
                    var str = "对方已取消"

                    if (m?.timMessage?.isSelf == true) {
                        str = "对方无应答"
                    }
                    dealSelfModuleLayout(m)
                    str
                }
                else -> ""
            }
        if (m != null && m.isSelf) {
            val drawable = if (hasNoBubbleDecoration(m)) R.mipmap.ic_im_type_video_white else R.mipmap.ic_im_type_video
            textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        } else {
            textView?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_im_type_video, 0, 0, 0)
        }
        textView?.text = detail
        textView?.compoundDrawablePadding = ScreenUtils.dpToPx(4f)

        contentLayout?.nonDoubleClick {
            audioUnreadDot?.visibility = View.GONE // 点击后视图消失

            if (m != null) {
                m.customInt = customIntFlag
            }

            chatConfig?.onMessageClick(it, position, m)
        }
    }

    fun dealSelfModuleLayout(m: ImMessageInfo?) {
        if (m != null && m.customInt == customIntValue) {
            if (m.timMessage?.isSelf == false) {
                val params =
                        audioUnreadDot?.layoutParams as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER_VERTICAL
                audioUnreadDot?.visibility = View.VISIBLE
                audioUnreadDot?.layoutParams = params
            } else audioUnreadDot?.visibility = View.GONE
        } else audioUnreadDot?.visibility = View.GONE
    }
}
