/*
 * Binds system tip lines. Revoked messages get a localized revoke notice, and other tips show
 * customBean.title with an embedded <url value=...url> segment coloured, bolded and made
 * clickable. showMessage decides which side's tips are rendered. Link clicks are dispatched by
 * prefix to the event bus, ReportManager, chatConfig's revoke call or AppRouter.
 */
package app.im.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.ui.helper.nonDoubleClick
import app.user.AppRouter
import app.user.AppSession
import app.user.ReportManager
import app.util.DurationFormatter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class TipMessageViewHolder(view: View) : BaseMessageHolder(view) {

    var contentView2: TextView? = null
    var timeView2: TextView? = null

    override fun getLayoutId(): Int = R.layout.item_p2p_message_content_tips

    override fun bindViews() {
        contentView2 = contentView?.findViewById(R.id.tv_chat_tip)
        timeView2 = contentView?.findViewById(R.id.tv_time)
    }

    override fun bind2(info: ImMessageInfo?, pos: Int) {
        super.bind2(info, pos)

        if (info == null) return

        // 已撤回的消息
        if (info.status == 531) {
            if (info.isSelf) {
                // The notice is stored in info.extra and then shown from there, so the message
                // object keeps the text after binding.
                info.extra = BaseApplication.instance.getString(R.string.revoke_tips_you)
            } else {
                info.extra = BaseApplication.instance.getString(R.string.revoke_tips_other)
            }

            contentView2?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            contentView2?.text = info.extra.toString()
            contentView2?.setOnClickListener(::onRevokeTipClick)
            updateTime(info)
        } else {
            val content = info.customBean ?: return
            // showMessage 0 binds for both sides, 1 only for own messages and 2 only for peer
            // messages; 3 and any other value bind nothing and skip updateTime.
            if (content.showMessage == 3) return

            when (content.showMessage) {
                0 -> bindTitle(info, content)
                1 -> if (info.isSelf) {
                    bindTitle(info, content)
                }
                2 -> if (!info.isSelf) {
                    bindTitle(info, content)
                }
            }
        }
    }

    fun updateTime(info: ImMessageInfo?) {
        if (info == null) return

        // Positions 0 and 1 always show the time. Later items show it only when msgTime is at
        // least 120 past the previous item's: 1000 after 880 shows it, and 1000 after 900 hides
        // it.
        if (position > 1) {
            val preMsg = adapter?.getItem(position - 1)

            if (preMsg != null) {
                if (info.msgTime - preMsg.msgTime >= 120L) {
                    timeView2?.setVisibility(View.VISIBLE)
                    timeView2?.setText(DurationFormatter.formatTime(info.msgTime))
                } else {
                    timeView2?.setVisibility(View.GONE)
                }
            }
        } else {
            timeView2?.setVisibility(View.VISIBLE)
            timeView2?.setText(DurationFormatter.formatTime(info.msgTime))
        }
    }

    fun bindTitle(info: ImMessageInfo?, content: CustomBean?) {
        if (content == null) return

        val str = content.title
        // runCatching swallows index errors. For example, a missing url> makes i2 = -1 and setSpan
        // throws, so the text is not set, while updateTime below still runs.
        runCatching {
            if (str.contains("<url value=")) {
                val i1 = str.indexOf("<url value=")
                val i2 = str.indexOf("url>")
                // Each tag becomes a single space. The opening tag is 11 characters long, so
                // everything after it moves 10 places left, which is why i2 - 10 marks the closing
                // tag in newString. For "ab<url value=cdurl>e": i1 = 2, i2 = 15, newString is "ab
                // cd e", and the link range 2..5 covers " cd".
                val newString = str.replace("<url value=", " ").replace("url>", " ")

                val spannableStr = SpannableStringBuilder(newString)
                // Text before and after the link gets color_70_white in normal style; the link
                // range gets color_007AFF in bold.
                spannableStr.setSpan(
                    ForegroundColorSpan(BaseApplication.instance.getColor(R.color.color_70_white)),
                    0, i1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE    //左闭右开
                )    //前饰色彩
                spannableStr.setSpan(
                    ForegroundColorSpan(BaseApplication.instance.getColor(R.color.color_007AFF)),
                    i1, i2 - 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableStr.setSpan(
                    ForegroundColorSpan(BaseApplication.instance.getColor(R.color.color_70_white)),
                    i2 - 10, newString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )    //后饰色彩

                spannableStr.setSpan(StyleSpan(Typeface.NORMAL), 0, i1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStr.setSpan(StyleSpan(Typeface.BOLD), i1, i2 - 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableStr.setSpan(StyleSpan(Typeface.NORMAL), i2 - 10, newString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                //设置点击事件
                contentView2?.text = spannableStr

                contentView2?.nonDoubleClick { onRouterClick(content, this, it) }
            } else {
                contentView2?.text = str
                contentView2?.setOnClickListener(::onTipClick)
            }
        }
        updateTime(info)
    }

    companion object {
        private fun onRouterClick(content: CustomBean, holder: TipMessageViewHolder, view: View) {
            val router = content.router
            if (router == null || router.isEmpty()) return

            // The checks run in this order. A router containing /user/figureAuth is posted whole
            // on IM_GET_FIGURE_INFO. The exact inviteRealVerify link posts AppSession's
            // imChatResponse uid, which may be null. easyReport and revokeMessage links have their
            // prefix stripped to leave an id. Anything else goes to AppRouter.
            if (router.contains("/user/figureAuth")) {
                LiveEventBus.get<String>("IM_GET_FIGURE_INFO").post(router)
            } else if ("tata://user/inviteRealVerify" == router) {
                LiveEventBus.get<String>("INVITE_PEER_REAL_NAME").post(AppSession.instance.imChatResponse?.uid)
            } else {
                if (router.contains("tata://app/easyReport?id=")) {
                    // replace removes every occurrence of the prefix, and what remains is reported
                    // under ReportType.ImTips.
                    val session = router.replace("tata://app/easyReport?id=", "")
                    ReportManager.report(session, ReportManager.ReportType.ImTips)
                    return
                }
                if(router.contains("tata://msg/revokeMessage?id=")) {
                    val msgId = router.replace("tata://msg/revokeMessage?id=", "")
                    // The revoke goes through chatConfig; if chatConfig is null, the click does
                    // nothing.
                    holder.chatConfig?.revokeMessage(msgId)

                    return
                }
                AppRouter.route(router)
            }
        }

        private fun onRevokeTipClick(view: View) {

        }

        private fun onTipClick(view: View) {

        }
    }
}
