/*
 * Binds one chat message row in a list of reused holders. bind2 first lets the base holder bind,
 * then arranges the row for sent versus received messages: avatars, bubble background, sending and
 * read indicators, and the coin-earnings banner or bottom link. It then calls the subclass's
 * bindContent and finally attaches click listeners. Views are looked up once in init and kept in
 * nullable fields, so each step skips a view the layout lacks. Subclasses supply bindContent and
 * may override getBubbleBackground, getBubbleMargin and getContentPadding to change the bubble
 * frame.
 */
package app.im.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.audio.AudioController
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToDimen
import app.ui.helper.numberToPx
import app.user.ActivityStack
import app.user.AppRouter
import app.user.AppSession
import app.user.CommonConfigManager
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.dialog.EarningsRuleDialog
import com.melmeren.tk.common.net.entity.CloudCustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.util.TextViewUtil
import com.melmeren.tk.common.view.PortraitView
import com.melmeren.tk.im.R
import image.AvatarLoader

abstract class ChatMessageViewHolder(view: View) : BaseMessageHolder(view) {

    var leftPortrait: PortraitView? = null

    var rightPortrait: PortraitView? = null

    var contentLayout2: LinearLayout? = null

    var sendingProgress: ProgressBar? = null

    var statusIcon: ImageView? = null

    /** 音频消息未读标记 */
    var audioUnreadDot: View? = null

    /** 对端已读回执图标 */
    var peerReadIcon: ImageView? = null

    /**
     * True only when the app config's amode is 2, in which case bind2 hides the peer-read icon; it
     * stays false when no config is available.
     */
    var amodeEnabled = false

    /**
     * initContent runs before the findViewById lookups. The config is read once per holder, so a
     * later config change only reaches holders created afterwards.
     */
    init {
        initContent()
        leftPortrait = view.findViewById(R.id.iv_item_portrait_left)
        rightPortrait = view.findViewById(R.id.iv_item_portrait_right)
        contentLayout2 = view.findViewById(R.id.ll_msg_content)
        sendingProgress = view.findViewById(R.id.pb_msg_sending)
        statusIcon = view.findViewById(R.id.iv_msg_status)
        audioUnreadDot = view.findViewById(R.id.view_audio_unread)
        peerReadIcon = view.findViewById(R.id.iv_peer_read)
        // amode=2 时不显示已读回执
        CommonConfigManager.getAppConfigValue()?.let { config ->
            amodeEnabled = (config.amode == 2)
        }
    }

    /**
     * Returns true when the message, its cloudCustomBean or its senderDecoration is null, or when
     * rightBubble is null or empty; only the right bubble is checked, whoever sent the message.
     */
    fun hasNoBubbleDecoration(msg: ImMessageInfo?): Boolean {
        val cloudCustomBean = msg?.cloudCustomBean
        val senderDecoration = cloudCustomBean?.senderDecoration
        return (senderDecoration?.rightBubble.isNullOrEmpty())
    }

    abstract fun bindContent(msg: ImMessageInfo?, position: Int)

    @DrawableRes
    open fun getBubbleBackground(self: Boolean): Int {
        return if (self) R.mipmap.ic_chat_bubble_myself else R.mipmap.ic_chat_bubble_others
    }

    @SuppressLint("SetTextI18n")
    override fun bind2(msg: ImMessageInfo?, position: Int) {
        super.bind2(msg, position)
        // A null message stops after the base bind, so the views keep whatever the previous bind
        // left.
        if (msg == null) return
        if (msg.isSelf) {
            leftPortrait?.visibility = View.GONE
            rightPortrait?.visibility = View.VISIBLE
        } else {
            leftPortrait?.visibility = View.VISIBLE
            rightPortrait?.visibility = View.GONE
        }
        // 获取装饰信息用于渲染
        val cloudCustomBean = msg.cloudCustomBean
        val senderDecoration = cloudCustomBean?.senderDecoration
        val leftAvatarFrame = senderDecoration?.avatarFrame
        val rightAvatarFrame = senderDecoration?.avatarFrame
        val leftBubble = senderDecoration?.leftBubble
        val rightBubble = senderDecoration?.rightBubble
        // A non-empty pendingFromPage in the session replaces the left avatar for every message.
        // Otherwise received messages use their own faceUrl, and sent ones pass an empty string to
        // the left portrait, which is hidden for them.
        val sPortraitcut =
            AppSession.instance.pendingFromPage
        val faceUrl = if (sPortraitcut.isNullOrEmpty()) {
            if (msg.isSelf) "" else msg.faceUrl
        } else {
            sPortraitcut
        }
        faceUrl?.let {
            leftPortrait?.setPortraitAndFrame(it, leftAvatarFrame)
        }
        // The right portrait always shows the logged-in user's avatar from the session, never a
        // value carried by the message.
        val userConfig = AppSession.instance.userInfo
        userConfig?.let {
            userConfig.avatar?.let { it2 ->
                rightPortrait?.setPortraitAndFrame(it2, rightAvatarFrame)
            }
        }
        if (msg.isSelf) {//发送中
            // Example: a sent message with status 1 that the peer hasn't read shows the spinner;
            // status 2, status 3 or the peer-read flag hides it.
            if (msg.status != 3 && msg.status != 2 && !msg.isPeerRead) {
                sendingProgress?.visibility = View.VISIBLE
            } else {
                sendingProgress?.visibility = View.GONE
            }
        } else {
            sendingProgress?.visibility = View.GONE
        }

        //气泡背景
        val bubbleBackground = getBubbleBackground(msg.isSelf)
        // Without any decoration bubble the fallback drawable is used. Otherwise own messages use
        // rightBubble and received ones leftBubble, loaded through AvatarLoader with the fallback
        // drawable passed along. A side with no image of its own falls back as well.
        if (bubbleBackground != 0) {
            if (leftBubble.isNullOrEmpty() && rightBubble.isNullOrEmpty()) {
                contentLayout?.setBackgroundResource(bubbleBackground)
            } else {
                if (msg.isSelf) {
                    if (rightBubble.isNullOrEmpty()) {
                        contentLayout?.setBackgroundResource(bubbleBackground)
                    } else {
                        contentLayout?.let {
                            AvatarLoader.loadBubbleBackground(
                                it,
                                rightBubble,
                                bubbleBackground
                            )
                        }
                    }
                } else {
                    if (leftBubble.isNullOrEmpty()) {
                        contentLayout?.setBackgroundResource(bubbleBackground)
                    } else {
                        contentLayout?.let {
                            AvatarLoader.loadBubbleBackground(
                                it,
                                leftBubble,
                                bubbleBackground
                            )
                        }
                    }
                }
            }
        } else {
            contentLayout?.setBackgroundResource(bubbleBackground)
        }
        getContentPadding()?.let { contentLayout?.setPadding(it, it, it, it) }
        // Status 3 shows the status icon, whose click goes to chatConfig.onStatusClick; the same
        // status also keeps the read icon hidden below.
        if (msg.status == 3) {
            statusIcon?.visibility = View.VISIBLE
        } else {
            statusIcon?.visibility = View.GONE
        }
        // 对端已读回执图标：amode=2 时不显示
        if (!amodeEnabled && msg.isSelf && msg.isPeerRead && !AppSession.instance
                .isReadReceiptHidden() && msg.status != 3
        ) {
            // type=5 的自定义消息间距 4dp，其余 8dp
            val isGoldMsg = (msg.customBean?.type == 5)
            // The icon's existing params must be LinearLayout.LayoutParams or the cast throws.
            // Example: a type 5 custom message gets 4 converted by numberToPx on both sides, any
            // other message gets 8.
            val spacingPx = if (isGoldMsg) 4.numberToPx() else 8.numberToPx()
            peerReadIcon?.let { ivPeer ->
                val lp = ivPeer.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = spacingPx
                lp.marginEnd = spacingPx
                ivPeer.layoutParams = lp
            }
            peerReadIcon?.visibility = View.VISIBLE
        } else {
            peerReadIcon?.visibility = View.GONE
        }
        // contentLayout is removed and re-added, to the end of contentLayout2 for own messages and
        // at index 0 for received ones, so the bubble sits on opposite sides of its siblings.
        // Removing first avoids adding a view that already has a parent. contentLayout2 must carry
        // RelativeLayout.LayoutParams for the cast below.
        if (msg.isSelf) {
            contentLayout2?.removeView(contentLayout)
            contentLayout2?.addView(contentLayout)
            val params = contentLayout2?.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(getBubbleMargin(), 0, 0, 0)
            contentLayout2?.layoutParams = params
        } else {
            contentLayout2?.removeView(contentLayout)
            contentLayout2?.addView(contentLayout, 0)
            val params = contentLayout2?.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, getBubbleMargin(), 0)
            contentLayout2?.layoutParams = params
        }
        contentLayout2?.visibility = View.VISIBLE
        if (msg.isSelf) {
            goldView?.visibility = View.GONE
        } else {
            // The banner appears only on received messages carrying both gold and customerMsgKey,
            // and it hides bottomView. The default prompt set here remains when no income data is
            // attached or when incomeState is anything other than 0, 1, 3, 4 or 5.
            if (cloudCustomBean != null && !cloudCustomBean.gold.isNullOrEmpty() && !cloudCustomBean.customerMsgKey.isNullOrEmpty()) {
                goldView?.text = cloudCustomBean.gold
                goldView?.visibility = View.VISIBLE
                bottomView?.visibility = View.GONE
                // 默认状态：显示"回复赚金币 查看规则"，金币图标不显示
                goldView?.text = "回复赚金币 查看规则"
                goldView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                goldView?.setBackgroundResource(R.drawable.shape_ffead8_ffcee5_gradient_8)
                goldView?.visibility = View.VISIBLE
                // 根据收益状态更新显示
                msg.localCustomBean?.let { localBean ->
                    localBean.msgIncomeBean?.let { msgIncomeBean ->
                        when (msgIncomeBean.incomeState) {
                            0 -> { //不显示收益
                                goldView?.visibility = View.GONE
                            }

                            1 -> {  //默认状态
                                goldView?.text = "回复赚金币 查看规则"
                                goldView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                goldView?.setBackgroundResource(R.drawable.shape_ffead8_ffcee5_gradient_8)
                                goldView?.setTextColor(
                                    BaseApplication.instance.getColor(
                                        R.color.color_FF5252
                                    )
                                )
                                // In state 1 an expired expireTime replaces the default prompt
                                // with the refund text.
                                refundIfExpired(cloudCustomBean)
                            }

                            3 -> {  //回复有收益
                                goldView?.text = msgIncomeBean.income
                                goldView?.setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.ic_gold,
                                    0,
                                    0,
                                    0
                                )
                                goldView?.setBackgroundResource(R.drawable.shape_ffead8_ffcee5_gradient_8)
                                goldView?.setTextColor(
                                    BaseApplication.instance.getColor(
                                        R.color.color_FF5252
                                    )
                                )
                            }

                            4 -> {  //金币退回
                                showRefundText()
                            }

                            5 -> {  //金币退回
                                showRefundText()
                            }
                        }
                    }
                }
            } else {
                // Without the gold data, a non-empty bottomName is shown as styled text in
                // color_007AFF at size 10 through numberToDimen. The text is delivered through a
                // callback, and a click on it follows customBean.router.
                goldView?.visibility = View.GONE
                val customBean = msg.customBean
                if (customBean != null && !customBean.bottomName.isNullOrEmpty()) {
                    bottomView?.visibility = View.VISIBLE
                    // 按颜色与字号生成富文本
                    TextViewUtil.setStyledText(
                        BaseApplication.instance,
                        customBean.bottomName!!,
                        R.color.color_007AFF,
                        10.numberToDimen()
                    ) { charSequence ->
                        bottomView?.text = charSequence
                    }
                } else {
                    bottomView?.visibility = View.GONE
                }
            }
        }

        // bindContent runs after all the shared frame work, so anything a subclass sets on these
        // views takes precedence.
        bindContent(msg, position)
        //设置监听
        if (chatConfig != null) {
            contentLayout?.setOnLongClickListener { v ->
                dispatchItemLongClick(v, position, msg)
                true
            }
            leftPortrait?.let { it.nonDoubleClick { v -> chatConfig!!.onPortraitClick(v, position, msg) } }
            rightPortrait?.let { it.nonDoubleClick { v -> chatConfig!!.onPortraitClick(v, position, msg) } }
            statusIcon?.let { it.nonDoubleClick { _ -> chatConfig!!.onStatusClick(holderView, position, msg) } }
        }
        //金币提示点击弹出收益规则弹窗
        goldView?.let {
            it.nonDoubleClick { _ ->
                AppSession.instance.getImChatConfig()?.imIncomeRuleList?.let { imIncomeRuleList ->
                    ActivityStack.instance.currentActivity()?.let { activity ->
                        EarningsRuleDialog.show(activity, imIncomeRuleList)
                    }
                }
            }
        }
        //底部文字点击按路由跳转
        bottomView?.let {
            it.nonDoubleClick { _ ->
                msg.customBean?.router?.let { router -> AppRouter.route(router) }
            }
        }
    }

    /**
     * Applied by bind2 as the left margin of own messages and the right margin of received ones.
     */
    open fun getBubbleMargin() = 56.numberToPx()

    /** Padding inside the bubble; null keeps the layout's own (gift rows use 0). */
    open fun getContentPadding(): Int? = null

    /**
     * IM消息气泡长按事件分发
     */
    fun dispatchItemLongClick(v: View, position: Int, msg: ImMessageInfo) {
        // Only messages with status 3 or 2, or ones the peer has read, react. Audio messages
        // (msgType 48) stop playback first. When customBean exists, only types 3 and 6 forward to
        // chatConfig. Because apply returns the bean, the elvis branch runs, and forwards, only
        // when customBean is null.
        if (msg.status == 3 || msg.status == 2 || msg.isPeerRead) {
            if (msg.msgType == 48) {
                AudioController.instance.cancelPlayback()
            }
            msg.customBean?.apply {
                if (type == 3 || type == 6) {
                    chatConfig!!.onItemLongClick(v, position, msg)
                }
            } ?: chatConfig!!.onItemLongClick(v, position, msg)
        }
    }

    /**
     * Shared by incomeState 4 and 5 and by refundIfExpired. It clears the coin icon and switches
     * to the faded color_50_FF5252.
     */
    fun showRefundText() {
        goldView?.text = "未及时回复 金币退回"
        goldView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        goldView?.setBackgroundResource(R.drawable.shape_ffead8_ffcee5_gradient_8)
        goldView?.setTextColor(BaseApplication.instance.getColor(R.color.color_50_FF5252))
    }

    fun refundIfExpired(cloudCustomBean: CloudCustomBean) {
        // expireTime is taken as seconds and compared with the clock in milliseconds. Example:
        // expireTime 100 gives 100000 ms, long before now, so the refund text shows. A zero,
        // negative or null value never triggers it.
        cloudCustomBean.expireTime?.toLong()?.takeIf {
            it > 0 && (System.currentTimeMillis() - it * 1000) > 0
        }?.let {
            showRefundText()
        }
    }
}
