/*
 * Runs a one-to-one chat screen: it reads the chat partner from its arguments, loads that chat's
 * history and settings through MessageViewModel, and keeps a local `messages` list that it shares
 * with the MessageActionListener adapter. LiveData and LiveEventBus observers feed new, updated,
 * revoked and income-tagged messages into that list. The nested update classes edit the list
 * inside synchronized(lock) and then launch a main-thread step that tells the adapter which range
 * changed. The input bar offers text, hold-to-talk voice, pictures, an emoji panel and a gift
 * sheet, with PanelSwitchHelper moving between keyboard and panel states. Each keyboard or panel
 * change calls showContainer, which recomputes the visibility of the topic chips, the banner and
 * the shortcut to the next unread conversation.
 */
package com.melmeren.tk.im.view

import app.adapter.MessageActionListener
import adapter.MessageTopicAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter
import app.audio.AudioController
import app.audio.ImMessageParser
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.BannerBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.MessageIncomeResponse
import com.melmeren.tk.common.net.entity.SocketDataBean
import com.melmeren.tk.common.net.entity.TopicBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.view.GiftView
import com.melmeren.tk.im.R
import com.melmeren.tk.im.dialog.RecordAudioDialog
import com.melmeren.tk.im.dialog.TopicFemaleDialog
import com.melmeren.tk.im.dialog.TopicMaleDialog
import com.melmeren.tk.im.widget.AutoHidePanelRecyclerView
import com.melmeren.tk.im.widget.CustomLinearLayoutManager
import com.youth.banner.indicator.CircleIndicator
import app.binding.PanelEmotionLayoutBinding
import app.ui.helper.numberToPx
import app.ui.adapter.SearchAdapter
import app.binding2.FragmentMessageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.im.callback.ChatConfig
import log.Logger
import app.user.AppSession
import app.user.ChatNotifier
import app.user.GiftManager
import app.user.MediaPicker
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import router.RouteNavigator
import app.util.ClickGuard
import app.util.MmkvStore
import android.view.HapticFeedbackConstants
import app.message.MessageViewModel
import androidx.recyclerview.widget.GridLayoutManager
import image.AvatarLoader
import com.effective.android.panel.view.panel.PanelView
import com.melmeren.tk.common.net.entity.LocalCustomBean
import com.effective.android.panel.view.panel.IPanelView

/**
 * Every tap registered in initView goes through onClick, and every message-row event comes in
 * through the ChatConfig callback set in initListener.
 */
class MessageFragment : BaseFragment<FragmentMessageBinding>(),
    View.OnClickListener {

    companion object {
        const val TAG = "MessageFragment"
    }

    /**
     * The nested update classes and most observers change `messages` only while holding this
     * monitor, so two edits never interleave.
     */
    internal val lock = Any()
    /**
     * Built once in onActivityCreated and null before that, so every use goes through a safe call.
     */
    private var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Parcelable argument read in initView; when it or its userId is null, every send path returns
     * without sending.
     */
    internal var bean: ImBean? = null
    internal var messageAdapter: MessageActionListener? = null
    /**
     * initRecyclerView hands this same instance to the adapter, and the list is never reassigned,
     * so in-place edits followed by onRangeChanged or notifyDataSetChanged keep the list and the
     * adapter in step.
     */
    internal val messages: MutableList<ImMessageInfo> = ArrayList()
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL, so a second DOWN before the
     * finger lifts cannot open a second record dialog.
     */
    private var record = false
    /**
     * Distance in px from the bottom of the lowest visible row to the bottom of rv_msg.
     * addScrollListener keeps it current, and the content scroll measurer subtracts it from the
     * helper's default distance.
     */
    private var scrollOffset = 0
    /**
     * The lazy init force-unwraps `activity`, so the first read must happen while the fragment is
     * attached. initView and the emoji click handler are the readers.
     */
    private val emojiAdapter by lazy {
        activity?.let { SearchAdapter(it) }!!
    }
    /**
     * The record dialog while a press is in progress; ACTION_MOVE, ACTION_UP and ACTION_CANCEL are
     * forwarded to it.
     */
    private var dialog: RecordAudioDialog? = null

    internal val model by viewModels<MessageViewModel>()

    val mediaPicker = MediaPicker()
    /**
     * Bound in initView only when panelEmotion has a child; otherwise it stays null and onClick
     * never matches its delete button.
     */
    private var eventBinding: PanelEmotionLayoutBinding? = null
    private var giftView: GiftView? = null
    private var giftManager: GiftManager? = null
    /**
     * Last isOpen value reported by the gift dialog callback; onClick opens the dialog only while
     * this is false.
     */
    private var giftViewShow = false
    /**
     * Height of rv_msg in px before the gift sheet resizes it. It is captured once in a post after
     * initView and again each time the sheet's open state flips.
     */
    private var maxHeight = 0
    internal var detail: ImChatResponse? = null
    private var bannerList: List<BannerBean>? = null
    /**
     * Conversation picked by updateNextMessage for the shortcut row; null keeps clNextMsg hidden.
     */
    private var nextMsg: ImRecentConversation? = null
    /**
     * True while the keyboard or any panel is up. It keeps the next-message row hidden and makes
     * the gift button reset the panels first.
     */
    private var keyBoardOpen = false
    /**
     * One-shot latch: only the first CHAT_NINE_PATCH_LOAD event schedules a scroll.
     */
    private var crashed = false
    /**
     * True until the first non-empty messageList delivery scrolls to the bottom; isAutoScroll and
     * setAutoScrollOf read and write it from outside.
     */
    internal var bottom = true
    /**
     * Each runnable posted through postTracked, kept so that onDestroyView can remove every one
     * still waiting.
     */
    private val pendingPosts = ArrayList<Pair<View, Runnable>>()

    /**
     * Records the view and runnable before posting, so even a runnable that is still waiting can
     * be cancelled.
     */
    private fun postTracked(view: View, delayMillis: Long, action: () -> Unit) {
        val runnable = Runnable { action() }
        pendingPosts.add(view to runnable)
        view.postDelayed(runnable, delayMillis)
    }

    /**
     * Registered with observeForever, so onDestroyView removes it by hand. It accepts messages the
     * user sent and messages from the current partner, and drops chatter from other conversations.
     * The list work runs in MessageFragmentNewMessageObserver on the main thread.
     */
    private val sendMessageObserver = Observer<ImMessageInfo> { info ->
        if (info != null) {
            if (!info.isSelf && info.userId != bean?.userId) {
                return@Observer
            }
            lifecycleScope.launch(Dispatchers.Main) {
                MessageFragmentNewMessageObserver(this@MessageFragment, info).invokeSuspend()
            }
        }
    }

    /**
     * Also registered forever; responses that arrive while the fragment is detached are dropped
     * before any coroutine starts.
     */
    private val network = Observer<MessageIncomeResponse> { response ->
        if (!isAdded) {
            return@Observer
        }
        lifecycleScope.launch(Dispatchers.Main) {
            MessageFragmentIncomeObserver(this@MessageFragment, response).invokeSuspend()
        }
    }

    /**
     * Builds an image message from the local path and hands it to the view model for the partner.
     * It does nothing once the fragment is detached or when no partner id is known.
     */
    private fun sendImage(path: String?, position: Int) {
        if (!isAdded) {
            return
        }
        val userId = bean?.userId ?: return
        val info = ImMessageParser.buildImageMessage(path, false)
        model.sendMessage(userId, info)
    }

    /**
     * The controller's duration goes through integer division by 1000, so 2750 becomes 2. Nothing
     * is sent without a partner id or a recorded file path.
     */
    fun sendVoiceMessage() {
        val to = bean?.userId ?: return
        val path = AudioController.instance.getFilePath() ?: return
        val info = ImMessageParser.buildAudioMessage(path, AudioController.instance.getAudioDuration() / 1000)
        model.sendMessage(to, info)
    }

    /**
     * Sends are staggered by index × 20 ms, and null or empty paths are skipped but keep their
     * slot. For ["a", "", "c"], "a" goes at 0 ms and "c" at 40 ms, each through sendImage.
     */
    fun sendPictureMessages(selectList: List<String>) {
        selectList.forEachIndexed { index, localMedia ->
            if (!localMedia.isNullOrEmpty()) {
                postTracked(binding.root, (index * 20).toLong()) { sendImage(localMedia, index) }
            }
        }
    }

    /**
     * The field is cleared right after the message is handed to the model, whatever the send's
     * outcome; tvSend is only visible while the trimmed text is non-empty.
     */
    fun sendTextMessage() {
        val userId = bean?.userId ?: return
        val info = ImMessageParser.buildTextMessage(binding.etText.text.toString().trim())
        model.sendMessage(userId, info)
        binding.etText.setText("")
    }

    /**
     * For sessions that are not male, the add-topic prompt shows when the session's common words
     * are null or empty, or when none of them has state 1 or 3. For example, states [2, 4] show
     * the prompt. For male sessions the prompt keeps whatever visibility it had.
     */
    internal fun showContainerTip() {
        if (!AppSession.instance.isMale) {
            val messages = AppSession.instance.imChatResponse
            if (messages?.commonWords.isNullOrEmpty()) {
                binding.tvAddTopic.visibility = View.VISIBLE
            } else {
                if (AppSession.instance.imChatResponse?.commonWords?.filter { it.state == 1 || it.state == 3 }
                        .isNullOrEmpty()) {
                    binding.tvAddTopic.visibility = View.VISIBLE
                } else {
                    binding.tvAddTopic.visibility = View.GONE
                }

            }
        }
        // The clTopic container is shown exactly when the add-topic prompt or the topic chips are
        // visible.
        if (binding.tvAddTopic.visibility != View.VISIBLE && binding.rvTopic.visibility != View.VISIBLE) {
            binding.clTopic.visibility = View.GONE
        } else {
            binding.clTopic.visibility = View.VISIBLE
        }
    }

    /**
     * Disabling dims the controls and swaps the hint only when dimWhenDisabled is true. Otherwise
     * they are disabled but keep their current alpha. Enabling always restores full opacity and the
     * normal hint.
     */
    internal fun setInputEnabled(
        enabled: Boolean,
        voiceCallSelected: Boolean,
        videoCallSelected: Boolean,
        dimWhenDisabled: Boolean,
    ) {
        binding.groupMoreFunction.isEnabled = enabled
        binding.ivEmotion.isEnabled = enabled
        binding.etText.isEnabled = enabled
        binding.ivSendPic.isEnabled = enabled
        binding.ivAudioCall.isSelected = voiceCallSelected
        binding.ivVideoCall.isSelected = videoCallSelected
        if (!enabled) {
            if (dimWhenDisabled) {
                binding.ivSendPic.alpha = 0.3f
                binding.groupMoreFunction.alpha = 0.3f
                binding.ivEmotion.alpha = 0.3f
                binding.ivVideoCall.alpha = 0.3f
                binding.ivAudioCall.alpha = 0.3f
                binding.etText.setBackgroundResource(R.drawable.shape_f1f1f1_18)
                binding.etText.setHint(R.string.can_not_talk_now)
            }
        } else {
            binding.ivSendPic.alpha = 1f
            binding.groupMoreFunction.alpha = 1f
            binding.ivEmotion.alpha = 1f
            binding.ivVideoCall.alpha = 1f
            binding.ivAudioCall.alpha = 1f
            binding.etText.setBackgroundResource(R.drawable.shape_fff_18)
            binding.etText.setHint(R.string.ta_wait_to_say)
        }

    }

    /**
     * Hiding sets all four rows to GONE. Showing first makes all four visible and then removes
     * each row its own rule excludes, so the order of the checks below does not matter.
     */
    private fun showContainer(isShow: Boolean) {
        binding.rvTopic.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.clBanner.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.clNextMsg.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvAddTopic.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            if (AppSession.instance.isMale) {
                binding.tvAddTopic.visibility = View.GONE
            } else {
                showContainerTip()
            }
            if (bannerList.isNullOrEmpty()) {
                binding.clBanner.visibility = View.GONE
            } else {
                // A stored close time that falls on today keeps the banner hidden for the rest of
                // that day; the default of 0L is never today, so the banner shows.
                val boolean = DateUtils.isToday(
                    MmkvStore.getLong2(
                        "P2P_BANNER_CLOSE_TIME",
                        0L
                    )
                )
                if (boolean) binding.clBanner.visibility = View.GONE
            }
            // Once a daily expression has been sent in this chat, the topic chips stay hidden.
            if (detail?.hasSendChatDailyExpression == 1) {
                binding.rvTopic.visibility = View.GONE
            }
            if (AppSession.instance.isMale) {
                binding.clNextMsg.visibility = View.GONE
            }
            if (nextMsg == null) {
                binding.clNextMsg.visibility = View.GONE
            }
        }
        if (binding.tvAddTopic.visibility != View.VISIBLE && binding.rvTopic.visibility != View.VISIBLE) {
            binding.clTopic.visibility = View.GONE
        } else {
            binding.clTopic.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the sender's avatar and reports whether it differs from the one stored before.
     */
    internal fun isFaceUrlChanged(info: ImMessageInfo): Boolean {
        // Only messages from the other side are tracked. With nothing stored, the url is saved and
        // false is returned. With "x" stored, an incoming "y" is saved and returns true, and an
        // incoming "x" returns false.
        if (info.isSelf) {
            return false
        }
        var changed = false
        if (AppSession.instance.pendingFromPage.isNullOrEmpty()) {
            AppSession.instance.pendingFromPage = info.faceUrl
        } else if (AppSession.instance.pendingFromPage != info.faceUrl) {
            AppSession.instance.pendingFromPage = info.faceUrl
            changed = true
        }
        return changed
    }

    /**
     * When either isPushEnabled or teenMode is set on the session, a toast is shown and no dialog
     * opens. Otherwise the dialog's completion callback sends the recording through
     * sendVoiceMessage.
     */
    private fun showRecordDialog() {
        if (AppSession.instance.isPushEnabled) {
            AppToast.show(BaseApplication.getInstance().getString(R.string.audio_call_ing_hint))
            return
        }
        if (AppSession.instance.teenMode) {
            AppToast.show(BaseApplication.getInstance().getString(R.string.video_call_ing_hint))
            return
        }
        context?.let {
            dialog = RecordAudioDialog.show(it) {
                sendVoiceMessage()
            }
        }
    }

    /**
     * The GiftManager singleton is asked for a view, with any previous giftView passed back in.
     * The returned view is kept so that onDestroyView can hide it. Any exception is printed rather
     * than thrown.
     */
    private fun playGiftAnimation(url: String?, level: Int?) {
        val context = context ?: return
        runCatching {
            if (giftManager == null) {
                giftManager = GiftManager.instance
            }
            val view = giftManager?.createGiftView(this, giftView, context)
            giftView = view
            giftManager?.playGiftAnimation(view, url, level)
        }.exceptionOrNull()?.printStackTrace()
    }

    /**
     * Asks the adapter for the same (4, 1) change that MessageFragmentIncomeUiUpdate uses.
     */
    fun refreshFirstMessage() {
        messageAdapter?.onRangeChanged(4, 1)
    }

    /**
     * The helper is built only once per fragment instance, but it is attached to rv_msg on every
     * call, so a recreated view still gets it. Gaining focus scrolls the list to the bottom, and
     * every click the helper sees first closes the adapter's panels. Keyboard and panel states
     * hide the container rows, and the none state shows them again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(this)
                .addEditTextFocusChangeListener {
                    onFocusChange { _, hasFocus ->
                        if (hasFocus) {
                            binding.rvMsg.scrollToBottom()
                        }
                    }
                }
                .addViewClickListener {
                    onClickBefore {
                        closePanels()
                    }
                }
                .addContentScrollMeasurer {
                    // For example, a default distance of 700 px with scrollOffset 100 moves the
                    // content by 600 px.
                    getScrollDistance { defaultDistance -> defaultDistance - scrollOffset }
                    getScrollViewId { R.id.rv_msg }
                }
                .addPanelChangeListener {
                    onKeyboard {
                        keyBoardOpen = true
                        showContainer(false)
                    }
                    onNone {
                        keyBoardOpen = false
                        showContainer(true)
                    }
                    onPanel {
                        keyBoardOpen = true
                        showContainer(false)
                    }
                    onPanelSizeChange { _, _, _, _, _, _ -> }
                }
                .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                    override fun synchronizeKeyboardHeight(): Boolean {
                        return true
                    }

                    override fun getTargetPanelDefaultHeight(): Int {
                        return 0
                    }

                    override fun getPanelTriggerId(): Int {
                        return R.id.iv_emotion
                    }
                })
                .logTrack(true)
                .build()
        }
        binding.rvMsg.setPanelSwitchHelper(panelSwitchHelper)
    }

    override fun onClick(v: View?) {
        // Taps that come faster than the 200 ms guard allows are dropped before any branch runs.
        if (ClickGuard.isFastClick(200L)) return
        // ivAudio switches to typing mode and raises the keyboard. The more-function group or
        // ivText switches to hold-to-talk mode and resets the panels.
        if (v == binding.ivAudio) {
            binding.ivAudio.visibility = View.GONE
            binding.groupMoreFunction.visibility = View.VISIBLE
            binding.etText.visibility = View.VISIBLE
            binding.tvAudio.visibility = View.GONE
            panelSwitchHelper?.toKeyboardState(true)
        } else if (v == binding.groupMoreFunction || v == binding.ivText) {
            binding.ivAudio.visibility = View.VISIBLE
            binding.groupMoreFunction.visibility = View.GONE
            binding.etText.visibility = View.GONE
            binding.tvAudio.visibility = View.VISIBLE
            panelSwitchHelper?.resetState()
        } else if (v == eventBinding?.deleteEmojiIv) {
            // A DEL key down and up sent to the edit text deletes one character before the cursor,
            // the same way the soft keyboard's delete key does.
            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            val keyEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            binding.etText.onKeyDown(KeyEvent.KEYCODE_DEL, event)
            binding.etText.onKeyUp(KeyEvent.KEYCODE_DEL, keyEvent)
        } else if (v == binding.tvSend) {
            AppSession.instance.runIfNotRestricted {
                sendTextMessage()
            }
        } else if (v == binding.ivSendGift) {
            // The keyboard or panel is dismissed first so the gift sheet is not laid out under it.
            if (keyBoardOpen) {
                panelSwitchHelper?.resetState()
            }
            Logger.d("test", "show")
            if (!giftViewShow) {
                context?.let {
                    // rv_msg's height becomes maxHeight + progress × i. With maxHeight 1200 and i
                    // at 780 px, progress 0.5 gives 1590. maxHeight is only re-read when the open
                    // state flips, so each frame of one animation scales from the same base.
                    val i = 260.numberToPx()
                    val userId = bean?.userId
                    if (userId != null) {
                        if (giftManager == null) {
                            giftManager = GiftManager.instance
                        }
                        giftManager?.showGiftDialog(
                            it,
                            lifecycleScope,
                            userId,
                            BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                            BuyDiamondDialogType.GIFT.type
                        ) { isOpen: Boolean, progress: Float ->
                            if (giftViewShow != isOpen) {
                                maxHeight = binding.rvMsg.height
                            }
                            giftViewShow = isOpen
                            val rvMsg = binding.rvMsg
                            val params = rvMsg.layoutParams as ConstraintLayout.LayoutParams
                            params.height = (maxHeight + progress * i).toInt()
                            rvMsg.layoutParams = params
                            if (isOpen) {
                                binding.rvMsg.scrollToBottom()
                            }
                        }
                    }
                }
            }
        } else if (v == binding.ivSendPic) {
            AppSession.instance.runIfNotRestricted {
                mediaPicker.startFromActivity(requireActivity(), maxSelectNum = 9)
            }
        } else if (v == binding.ivVideoCall) {
            // The second argument is false for ivVideoCall and true for ivAudioCall, matching the
            // call-record taps in the message callback.
            model.openCall(activity, false)
        } else if (v == binding.ivAudioCall) {
            model.openCall(activity, true)
        } else if (v == binding.ivCloseBanner) {
            binding.clBanner.visibility = View.GONE
            // The close time stored here is what showContainer and setupBanner compare with today.
            MmkvStore.putLong2("P2P_BANNER_CLOSE_TIME", System.currentTimeMillis())
        } else if (v == binding.tvAddTopic) {
            RouteNavigator.navigate("/add/commonWords")
        } else if (v == binding.ivTopic) {
            // Male sessions pick from manChatDailyExpression and send the chosen text with the
            // extra argument 1. Other sessions pick from commonWords and send the chosen word's id
            // through sendCommonWords. When the list is null, no dialog opens.
            AppSession.instance.runIfNotRestricted {
                if (AppSession.instance.isMale) {
                    context?.let { context ->
                        detail?.manChatDailyExpression?.let {
                            TopicMaleDialog.show(context, it) { content ->
                                bean?.userId?.let { userId ->
                                    model.sendMessage(userId, ImMessageParser.buildTextMessage(content), 1)
                                }
                            }
                        }
                    }
                } else {
                    context?.let { context ->
                        detail?.commonWords?.let {
                            TopicFemaleDialog.show(context, it) { topic ->
                                bean?.userId?.let { userId ->
                                    model.sendCommonWords(userId, topic.id.toString())
                                }
                            }
                        }
                    }
                }
            }
        } else if (v == binding.clNextMsg) {
            // This activity is finished before the other conversation opens, so the two chats do
            // not stack.
            nextMsg?.let {
                val activity = activity
                activity?.finish()
                ChatNotifier.openP2pChat(it.userId, it.faceUrl, it.showName)
            }
        } else if (v == binding.tvVideoFreeGuide) {
            binding.tvVideoFreeGuide.visibility = View.GONE
        }
    }

    /**
     * The many panel-closing paths all end in the adapter's refreshPanel.
     */
    internal fun closePanels() {
        messageAdapter?.refreshPanel()
    }

    private fun scrollToBottom() {
        if (isAdded) {
            binding.rvMsg.scrollToBottom()
        }
    }

    /**
     * Waiting posts are cancelled first so none of them touches the binding after it goes. The
     * session fields this screen set are then cleared, with pendingFromPage back to "" so the next
     * chat's isFaceUrlChanged starts empty. The two forever observers are removed before super
     * tears the view down.
     */
    override fun onDestroyView() {
        pendingPosts.forEach { (view, runnable) -> view.removeCallbacks(runnable) }
        pendingPosts.clear()
        AppSession.instance.imChatResponse = null
        AppSession.instance.payIdPrimary = null
        AppSession.instance.pendingFromPage = ""
        giftManager?.hideGiftView(context, giftView)
        model.newMessage.removeObserver(sendMessageObserver)
        model.incomeResult.removeObserver(network)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with registerSensor in onResume, so the sensor is only registered while the
        // screen is in the foreground.
        model.unregisterSensor()
    }

    override fun onResume() {
        super.onResume()
        model.registerSensor()
        giftManager?.refreshCash()
        // Re-checks the add-topic prompt on each return, because the session's common words may
        // have changed while the screen was hidden.
        showContainerTip()
    }

    /**
     * Only reads the height while attached, since the post can fire after the fragment has left.
     */
    private fun captureListHeight() {
        if (isAdded) {
            maxHeight = binding.rvMsg.height
        }
    }

    /**
     * Returns false while the helper is unbuilt, and otherwise whatever
     * hookSystemBackByPanelSwitcher returns.
     */
    fun isPanelShowing(): Boolean {
        return panelSwitchHelper != null && panelSwitchHelper!!.hookSystemBackByPanelSwitcher()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessageBinding {
        // Inflates with the fragment's own layoutInflater, ignores the passed inflater, and does
        // not attach to the container.
        return FragmentMessageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The partner has to be read before the model gets imBean and registers its message
        // listener, and before payIdPrimary is set on the session.
        bean = arguments?.getParcelable(RouteNavigator.INFO_KEY)
        model.imBean = bean
        model.registerAdvancedMsgListener()
        AppSession.instance.payIdPrimary = bean?.userId
        binding.ivAudio.setOnClickListener(this)
        binding.groupMoreFunction.setOnClickListener(this)
        // The group itself has no size on screen: its member iv_text takes the tap.
        binding.ivText.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.ivSendPic.setOnClickListener(this)
        binding.ivSendGift.setOnClickListener(this)
        binding.ivVideoCall.setOnClickListener(this)
        binding.ivAudioCall.setOnClickListener(this)
        binding.ivCloseBanner.setOnClickListener(this)
        binding.ivTopic.setOnClickListener(this)
        binding.tvAddTopic.setOnClickListener(this)
        binding.clNextMsg.setOnClickListener(this)
        binding.tvVideoFreeGuide.setOnClickListener(this)
        // The emoji grid uses 8 columns and the shared emojiAdapter; analytics is told to ignore
        // the whole panel root.
        if (binding.panelEmotion.childCount > 0) {
            val emotionBinding = PanelEmotionLayoutBinding.bind(binding.panelEmotion[0])
            emotionBinding.deleteEmojiIv.setOnClickListener(this)
            emotionBinding.emojiRv.layoutManager = GridLayoutManager(context, 8)
            emotionBinding.emojiRv.adapter = emojiAdapter
            eventBinding = emotionBinding
            SensorsDataAPI.sharedInstance().ignoreView(eventBinding?.root)
        }
        // initRecyclerView creates messageAdapter here; initListener's callback assignment does
        // nothing unless this has already run.
        initRecyclerView()
        // Input starts disabled but undimmed, and chatInfoResult later enables it or dims it
        // according to the server flags.
        setInputEnabled(false, false, false, false)
        // Posted so that rv_msg's height is read after layout rather than as 0.
        postTracked(binding.rvMsg, 0L) { captureListHeight() }
    }

    override fun initData() {
        model.fromType = 5
        // Chat info and the read mark both need a partner id. History loads with a null anchor and
        // true, the same call IM_LOGIN_SUCCESS uses to start over.
        bean?.userId?.let { model.loadChatInfo(it) }
        bean?.userId?.let { model.markAsRead(it) }
        model.loadHistoryList(bean?.userId, null, true)
        // Each picker result sends the compressed paths through sendPictureMessages, staggered per
        // image.
        mediaPicker.resultLiveData.observe(this) { result ->
            sendPictureMessages(result.list.map { media -> media.compressPath })
        }
        updateNextMessage()
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun initListener() {
        messageAdapter?.callback = object : ChatConfig {
            // Only avatars from the other side open the profile route; a tap on the user's own
            // avatar does nothing.
            override fun onPortraitClick(message: View?, position: Int, info: ImMessageInfo?) {
                if (info == null) {
                    return
                }
                if (!info.isSelf) {
                    RouteNavigator.navigate("/home/userDetail", info.userId ?: "")
                }
            }

            fun onAudioCallClick(message: View?, position: Int, info: ImMessageInfo?) {
                model.openCall(activity, true)
            }

            override fun onMessageClick(message: View?, position: Int, info: ImMessageInfo?) {
                // Call records (custom type 3 audio, 6 video) call back; pictures open the preview.
                when (info?.customBean?.type) { 3 -> return onAudioCallClick(message, position, info); 6 -> return onVideoCallClick(message, position, info) }
                context?.let {
                    // The whole message list goes to previewPhotos with the tapped view; the !!
                    // assumes the adapter always passes a view.
                    model.previewPhotos(info, messages, ImageClickHandler(it, message!!, this@MessageFragment))
                }
            }

            override fun revokeMessage(msgId: String) {
                // Only the first message with a matching id gets the recall dialog.
                messages.firstOrNull { it.id == msgId }?.let { model.showRecallDialog(it, messageAdapter, 0) }
            }

            fun onMessageRead(msgId: String) {

            }

            fun onVideoCallClick(message: View?, position: Int, info: ImMessageInfo?) {
                model.openCall(activity, false)
            }

            // A tap on a message's status removes the matching entry, searching from the newest,
            // and notifies (5, i + 1). The same info is then sent again, all under the lock so no
            // other list update runs in between.
            override fun onStatusClick(message: View?, position: Int, info: ImMessageInfo?) {
                if (info != null) {
                    try {
                        synchronized(lock) {
                            for (i in messages.size - 1 downTo 0) {
                                if (messages[i].id == info.id) {
                                    messages.removeAt(i)
                                    messageAdapter?.onRangeChanged(5, i + 1)
                                    break
                                }
                            }
                            bean?.userId?.let { model.sendMessage(it, info) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onItemLongClick(message: View?, position: Int, info: ImMessageInfo?) {
                context?.let { context ->
                    message?.let {
                        // The menu gets the list, the adapter and the position so it can change
                        // rows itself; it is skipped without a view.
                        model.showMessageMenu(it, position, info, messages, messageAdapter, context)
                    }
                }
            }
        }
        binding.tvAudio.setOnTouchListener { _, event ->
            if (AudioController.instance.isRecording()) {
                return@setOnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dialog?.dismiss()
                    if (!record) {
                        record = true
                        context?.let { context ->
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                binding.tvAudio.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                showRecordDialog()
                            } else {
                                this.context?.let {
                                    model.checkRecordAudioPermission(it, this@MessageFragment, true, null)
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    dialog?.dispatchTouch(event)
                }
                // UP and CANCEL reach the dialog before it is dismissed, so it can act on where
                // the finger lifted; `record` is then cleared for the next press.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    dialog?.dispatchTouch(event)
                    dialog?.dismiss()
                    dialog = null
                    record = false
                }
            }
            false
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // tvSend shows, and the emoji delete button works, only while the trimmed text is
            // non-empty, so spaces alone cannot be sent.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().trim().isEmpty()) {
                    binding.tvSend.visibility = View.GONE
                    eventBinding?.deleteEmojiIv?.isEnabled = false
                } else {
                    binding.tvSend.visibility = View.VISIBLE
                    eventBinding?.deleteEmojiIv?.isEnabled = true
                }
            }
        })
        emojiAdapter.setOnSearchSubmitListener(object : SearchAdapter.OnSearchSubmitListener {
            override fun onSubmit(emoji: String) {
                val spannableString = SpannableString(emoji)
                // The picked emoji is inserted at the cursor rather than appended to the end.
                binding.etText.editableText.insert(binding.etText.selectionStart, spannableString)
            }
        })
        binding.rvMsg.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(topMessage: Int) {
                // Nothing loads unless unreadCount has reached maxCount, and, with autoLoad off,
                // pendingCount has also reached maxCount. With maxCount 20, an unreadCount of 5
                // stops here.
                if (model.unreadCount < model.maxCount) return
                if (!model.autoLoad && model.pendingCount < model.maxCount) return
                // Older history is requested before the adapter's first item, or with a null
                // anchor when the adapter is empty.
                val next = if (messageAdapter?.itemCount!! > 0) messageAdapter?.getItem(0)!! else null
                model.loadC2CHistory(bean?.userId, next)
            }
        })
        // Each non-empty delivery replaces the whole list under the lock and then redraws
        // everything. Only the first delivery scrolls to the bottom, because `bottom` is cleared
        // here.
        model.messageList.observe(this) { messageInfo ->
            if (messageInfo.isNullOrEmpty()) return@observe
            lifecycleScope.launch(Dispatchers.Main) {
                synchronized(lock) {
                    messages.clear()
                    messages.addAll(messageInfo)
                }
                messageAdapter?.notifyDataSetChanged()
                if (bottom) {
                    bottom = false
                    binding.rvMsg.scrollToBottom()
                }
            }
        }
        // Batches from topMessages are filtered to this partner by
        // MessageFragmentUserMessageUpdate.
        model.topMessages.observe(this) { messageInfo ->
            if (messageInfo.isNullOrEmpty()) return@observe
            lifecycleScope.launch(Dispatchers.Main) {
                MessageFragmentUserMessageUpdate(this@MessageFragment, messageInfo).invokeSuspend()
            }
        }
        // observeForever is used for these two, which is why onDestroyView removes them by hand.
        model.newMessage.observeForever(sendMessageObserver)
        model.incomeResult.observeForever(network)
        // The emitted value is a message id. Each matching message not sent by the user gets the
        // string resource as its extra and 531 as both type and status, and then (4, index) is
        // sent to the adapter.
        model.toastText.observe(this) {
            try {
                synchronized(lock) {
                    for (index in messages.indices) {
                        val info = messages[index]
                        if (info.id == it && !info.isSelf) {
                            info.setExtra(getString(com.melmeren.tk.common.R.string.revoke_tips_other))
                            info.setMsgType(531)
                            info.setStatus(531)
                            messageAdapter?.onRangeChanged(4, index)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A receipt marks every message the user sent as read by the peer, followed by one (4, 0)
        // change.
        model.receiptsResult.observe(this) {
            runCatching {
                synchronized(lock) {
                    for (info in messages) {
                        if (info.isSelf) {
                            info.setPeerRead(true)
                        }
                    }
                    messageAdapter?.onRangeChanged(4, 0)
                }
            }
        }
        // The same partner filter as sendMessageObserver. Status 2 triggers the topic guide. A
        // daily-expression flag hides the chips and is recorded on detail so showContainer keeps
        // them hidden. The entry with the same id, searched from the newest, is swapped in place,
        // and income keys are re-collected over the whole list.
        model.msgUpdate.observe(this) { info ->
            if (info != null) {
                if (!info.isSelf && info.userId != bean?.userId) {
                    return@observe
                }
                try {
                    if (info.status == 2) {
                        model.showTopicGuide()
                    }
                    if (info.isInnerChatDailyExpression == 1) {
                        detail?.hasSendChatDailyExpression = 1
                        binding.rvTopic.visibility = View.GONE
                    }
                    synchronized(lock) {
                        for (index in messages.size - 1 downTo 0) {
                            if (messages[index].id == info.id) {
                                messages.removeAt(index)
                                messages.add(index, info)
                                messageAdapter?.onRangeChanged(6, index + 1)
                                break
                            }
                        }
                        model.collectIncomeKeys(messages)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        model.chatInfoResult.observeState(this) {
            onSuccess { response ->
                detail = response
                // Chat, voice-call and video-call permissions come from the server's 1 flags, and
                // when chat is refused the controls are dimmed.
                setInputEnabled(response.isAllowChat == 1, response.isEnableVoiceCall == 1, response.isEnableVideoCall == 1, true)
                showFemaleTopics()
                showMaleTopics()
                showContainerTip()
            }
        }
        // bannerList is kept so that showContainer can hide the banner when the list is empty.
        model.bannerResult.observe(this) { bannerResponse ->
            bannerList = bannerResponse.list
            setupBanner(bannerResponse.list as MutableList<BannerBean>)
        }
        model.commonWordsResult.observeState(this) {
            onSuccess {
                // A successful send of a common word reloads chat info, which refreshes detail and
                // rebuilds the topic chips.
                bean?.userId?.let { userId -> model.loadChatInfo(userId) }
            }
            onFailed { code, msg ->
                showContainerTip()
                // A common word the server refuses: its codes open what SendErrorHandler names.
                SendErrorHandler(this@MessageFragment)(code, msg)
            }
        }
        // Only hints for the current partner count; every message with a matching clientId gets
        // the recall dialog.
        LiveEventBus.get<SocketDataBean>("P2P_MSG_REVOKE_HINT").observe(this) { socketDataBean ->
            if (socketDataBean.uid == bean?.userId) {
                for (info in messages) {
                    if (info.clientId == socketDataBean.clientId) {
                        model.showRecallDialog(info, messageAdapter, 0)
                    }
                }
            }
        }
        // After an IM login the list is emptied and history reloads from the start.
        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").observe(this) {
            messages.clear()
            messageAdapter?.notifyDataSetChanged()
            model.loadHistoryList(bean?.userId, null, true)
        }
        LiveEventBus.get<Boolean>("CHAT_NINE_PATCH_LOAD").observe(this) {
            if (!crashed) {
                crashed = true
                // The scroll waits 50 ms and goes through scrollToBottom, which does nothing once
                // the fragment is detached.
                postTracked(binding.root, 50L) { scrollToBottom() }
            }
        }
        LiveEventBus.get<Boolean>("PRETEND_PROPS_USE").observe(this) {
            // Chat info is reloaded so the input flags and topics reflect the change.
            bean?.userId?.let { model.loadChatInfo(it) }
        }
    }

    /**
     * Male sessions, or an empty conversation list, hide the row. Otherwise conversations are
     * sorted by unread count and then by userId, and the last one that qualifies wins. For unread
     * counts a=2 and b=5, b is picked.
     */
    fun updateNextMessage() {
        nextMsg = null
        if (AppSession.instance.isMale) {
            binding.clNextMsg.visibility = View.GONE
            return
        }
        val conversations = AppSession.instance.imConversation
        if (conversations.isEmpty()) {
            binding.clNextMsg.visibility = View.GONE
            return
        } else {
            val sortedList = ArrayList<ImRecentConversation>()
            if (AppSession.instance.imConversation.isNotEmpty()) {
                sortedList.addAll(AppSession.instance.imConversation)
            }
            sortedList.sortWith(compareBy<ImRecentConversation>({ it.unreadCount }, { it.userId }))

            for (c in sortedList) {
                // A conversation qualifies when it has unread messages, is not the current
                // partner, is not a self entry, and does not have the userId "1003" or "1001".
                if (c.userId != "1003" && c.userId != "1001" && c.unreadCount > 0 && c.userId != bean?.userId && !c.isSelf) {
                    nextMsg = c
                }
            }
            // A match found while the keyboard or a panel is open stays hidden until
            // showContainer(true) runs.
            if (nextMsg != null && !keyBoardOpen) binding.clNextMsg.visibility = View.VISIBLE
        }
    }

    internal fun showFemaleTopics() {
        // Runs only for non-male sessions whose chat info says no daily expression has been sent;
        // a null detail fails the == 0 test.
        if (!AppSession.instance.isMale && detail?.hasSendChatDailyExpression == 0) {
            val list = ArrayList<TopicBean>()
            if (!AppSession.instance.isMale) {
                detail?.commonWords?.forEach {
                    if (it.state == 3) {
                        // Each word with state 3 gets a label made of a marker for a non-empty
                        // image, then a marker for a non-empty audio, then its text. A word with
                        // an image and the text "hi" yields the image marker followed by "hi". A
                        // word with none of the three is skipped.
                        var s = ""
                        if (!it.image.isNullOrEmpty()) {
                            s += "[图片]"
                        }
                        if (!it.audio.isNullOrEmpty()) {
                            s += "[语音]"
                        }
                        if (!it.text.isNullOrEmpty()) {
                            s += it.text
                        }
                        if (s.isNotEmpty()) {
                            list.add(TopicBean(it.id, s))
                        }
                    }
                }
            }

            // With no usable words, rvTopic keeps whatever visibility it already had.
            if (list.isEmpty()) {
                return
            }
            binding.rvTopic.visibility = View.VISIBLE
            binding.rvTopic.apply {
                val topicAdapter = MessageTopicAdapter(context, list) { sendMsg, _ ->
                    bean?.userId?.let { model.sendCommonWords(it, sendMsg.id.toString()) }
                }
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = topicAdapter
            }
        }
    }

    internal fun showMaleTopics() {
        // Each daily expression becomes a chip with id 1. Tapping it sends its text as a text
        // message with the extra argument 1, the same call the topic dialog makes.
        if (AppSession.instance.isMale && detail?.hasSendChatDailyExpression == 0) {
            binding.rvTopic.visibility = View.VISIBLE
            val topicBeans = ArrayList<TopicBean>()
            detail?.manChatDailyExpression?.forEach {
                topicBeans.add(TopicBean(1, it))
            }
            binding.rvTopic.apply {
                val topicAdapter =
                    MessageTopicAdapter(context, topicBeans) { sendMsg, _ ->
                        val info = ImMessageParser.buildTextMessage(sendMsg.content)
                        model.sendMessage(bean?.userId!!, info, 1)
                    }
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = topicAdapter
            }
        }
    }

    /**
     * The adapter and indicator are attached even when the list is null or empty; only the
     * banner's visibility depends on the list.
     */
    private fun setupBanner(list: MutableList<BannerBean>?) {
        if (list.isNullOrEmpty()) {
            binding.clBanner.visibility = View.GONE
        } else {
            val show = !DateUtils.isToday(MmkvStore.getLong2("P2P_BANNER_CLOSE_TIME", 0L))
            binding.clBanner.visibility = if (show) View.VISIBLE else View.GONE
        }
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(BannerAdapter(list, true))
            .indicator = CircleIndicator(context)
    }

    private fun addScrollListener() {
        binding.rvMsg.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // childCount counts the rows laid out now, so the last child is the lowest
                    // visible row. With a list 1600 px tall and that row ending at 1500,
                    // scrollOffset is 100.
                    val itemCount = recyclerView.childCount
                    if (itemCount > 0) {
                        val bottom = recyclerView.getChildAt(itemCount - 1).bottom
                        val height: Int = binding.rvMsg.height
                        scrollOffset = height - bottom
                    }
                }
            }
        })
    }

    /**
     * The adapter wraps `messages` itself, and the scroll listener is added once here for the
     * view's lifetime.
     */
    private fun initRecyclerView() {
        val rvMsg = binding.rvMsg
        messageAdapter = MessageActionListener(messages)
        rvMsg.layoutManager = CustomLinearLayoutManager(rvMsg.context)
        rvMsg.adapter = messageAdapter
        addScrollListener()
    }

    //新消息更新 -> UI更新
    class MessageFragmentNewMessageUiUpdate(
        private val faceUpdated: Boolean,
        private val fragment: MessageFragment,
        private val position: MessageFragment.MessageFragmentNewMessageObserver.IntRef,
        private val replaced: MessageFragment.MessageFragmentNewMessageObserver.BooleanRef,
        private val info: ImMessageInfo,
    ) {
        /**
         * faceUpdated redraws the entry at the shared position and closes panels. A replacement
         * redraws only that position. A brand-new message sends (2, 1). In every case the chat is
         * marked read again.
         */
        suspend fun invokeSuspend() {
            fragment.messageAdapter.let { res ->
                if (faceUpdated) {
                    res?.onRangeChanged(6, position.value)
                    fragment.closePanels()
                } else if (replaced.value) {
                    res?.onRangeChanged(6, position.value)
                } else {
                    res?.onRangeChanged(2, 1)
                }
            }
            fragment.bean?.userId?.let {
                fragment.model.markAsRead(it)
            }

            // Custom type 5 plays the message's animation with its level, and custom type 8 loads
            // its image as the background of the activity's content view.
            if (info?.customBean?.type == 5) {
                info?.customBean?.let { msg ->
                    fragment.playGiftAnimation(msg.svga, msg.svgaLevel)
                }
            }

            if (info?.customBean?.type == 8) {
                info?.customBean?.image?.let { image ->
                    val bgViewGroup: ViewGroup? = fragment.activity?.findViewById(android.R.id.content)
                    bgViewGroup?.let {
                        AvatarLoader.loadBackground(
                            it,
                            image,
                        )
                    }
                }
            }
        }
    }

    /**
     * 新消息更新
     */
    class MessageFragmentNewMessageObserver(
        private val fragment: MessageFragment,
        private val info: ImMessageInfo
    )  {
        /**
         * Mutable holders, so that the UI step sees the flag and the position the list step set.
         */
        class BooleanRef(var value: Boolean = false)

        class IntRef(var value: Int = 0)

        //新消息更新
        suspend fun invokeSuspend() {
            /**
             * All list work happens under the lock, and any exception is printed instead of
             * reaching the coroutine.
             */
            runCatching {
                synchronized(fragment.lock) {
                    val replaced: BooleanRef = BooleanRef()
                    var faceUpdated: Boolean = fragment.isFaceUrlChanged(info)
                    val fRef: IntRef = IntRef()
                    // The search runs from the newest entry and stops at the first match, with the
                    // entry replaced in place. The index check guards against the list shrinking
                    // during the loop.
                    for (i in fragment.messages.size - 1 downTo 0) {
                        if (i < fragment.messages.size && fragment.messages[i].id == info.id) {
                            replaced.value = true
                            val position = i + 1
                            fRef.value = position
                            fragment.messages.removeAt(i)
                            fragment.messages.add(i, info)
                            break
                        }
                    }

                    // A message with no id match is appended unless an equal object is already
                    // present, and the recorded position is the new size, so the first message
                    // added to an empty list reports 1.
                    if (!replaced.value && !fragment.messages.contains(info)) {
                        fragment.messages.add(info)
                        fRef.value = fragment.messages.size
                    }

                    // Income keys are re-collected for the user's own messages that are not type
                    // 512, and for type 512 when goldTips is 1. An incoming type-512 message
                    // without goldTips 1, and any incoming message of another type, skips
                    // collection.
                    if (info.isSelf || info.msgType == 512) {
                        if (info.msgType == 512 && info.customBean?.goldTips == 1) {
                            fragment.model.collectIncomeKeys(fragment.messages)
                        } else {
                            if (info.msgType != 512) {
                                fragment.model.collectIncomeKeys(fragment.messages)
                            }
                        }
                    }

                    // The UI update runs at once on the main thread, so the list never lays out the
                    // changed data before it is told of the change. It reads `replaced` and `fRef`
                    // through the shared holders.
                    fragment.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        MessageFragmentNewMessageUiUpdate(faceUpdated, fragment, fRef, replaced, info).invokeSuspend()
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    //筛选当前会话用户的消息
    class MessageFragmentUserMessageUpdate (
        private val fragment: MessageFragment,
        private val list: List<ImMessageInfo>
    )  {
        /**
         * Keeps only messages from the current partner, dropping equal duplicates. The avatar of
         * each kept message is recorded through isFaceUrlChanged, whose result is not used. Income
         * keys are collected for the kept list before the prepend runs on the main thread.
         */
        suspend fun invokeSuspend() {
            runCatching {
                synchronized(fragment.lock) {
                    val list1: MutableList<ImMessageInfo> = ArrayList()
                    for (imMessageInfo in list) {
                        if (imMessageInfo.userId == fragment.bean?.userId && !list1.contains(
                                imMessageInfo
                            )
                        ) {
                            fragment.isFaceUrlChanged(imMessageInfo)
                            list1.add(imMessageInfo)
                        }
                    }
                    fragment.model.collectIncomeKeys(list1)
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        com.melmeren.tk.im.view.HistoryPrependCoroutine(fragment, list1, list1).prependHistory()
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }

        class HistoryPrependCoroutine (
            private val fragment: MessageFragment,
            private val list1: MutableList<ImMessageInfo>,
            private val list: List<ImMessageInfo>,
        ) {
            suspend fun invokeSuspend() {
            }
        }

    }

    //消息收益数据更新
    class MessageFragmentIncomeObserver(
        private val fragment: MessageFragment,
        private val response: MessageIncomeResponse,
    ) {
        /**
         * Every income entry is compared with every message. A message whose cloud customerMsgKey
         * matches gets the entry put into its localCustomBean, which is created when missing. One
         * (4, 1) adapter change follows.
         */
        suspend fun invokeSuspend() {
            runCatching {
                synchronized(fragment.lock) {
                    for (msgIncomeBean in response.list) {
                        for (imMessageInfo in fragment.messages) {
                            if (msgIncomeBean.customerMsgKey == imMessageInfo.cloudCustomBean?.customerMsgKey) {
                                var localCustomBean = imMessageInfo.localCustomBean
                                if (localCustomBean == null) {
                                    localCustomBean = LocalCustomBean()
                                }
                                localCustomBean.msgIncomeBean = msgIncomeBean
                                imMessageInfo.localCustomBean = localCustomBean
                            }
                        }
                    }
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        MessageFragmentIncomeUiUpdate(fragment).invokeSuspend()
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    //消息收益UI更新
    class MessageFragmentIncomeUiUpdate(private val fragment: MessageFragment) {
        suspend fun invokeSuspend() {
            fragment.messageAdapter.let { res ->
                res?.onRangeChanged(4, 1)
            }
        }

    }

    //焦点变化
    class MessageFragmentFocusListener (private val fragment: MessageFragment) {
        /**
         * Gaining focus closes the adapter's panels; losing it does nothing.
         */
        fun onFocusChange(mView : View?, hasFocus : Boolean) {
            if (hasFocus) {
                fragment.closePanels()
            }
        }
    }

    //表情按钮点击
    class MessageFragmentEmotionClickHandler (private val fragment: MessageFragment) {
        /**
         * Only the view with id iv_emotion counts. It shows the panel and its frame, gives
         * rv_emoji an 8-column grid with the shared emojiAdapter, and after 100 ms closes the
         * adapter's panels.
         */
        fun onEmotionClick(view: View?) {
            if (view!!.id == R.id.iv_emotion) {
                fragment.binding.panelEmotion.visibility = View.VISIBLE
                fragment.binding.flEmotion.visibility = View.VISIBLE
                val mRecyclerView = fragment.binding.root.findViewById<RecyclerView>(R.id.rv_emoji)
                val mGridLayoutManager = GridLayoutManager(mRecyclerView.context, 8)
                mRecyclerView.layoutManager = mGridLayoutManager
                mRecyclerView.adapter = fragment.emojiAdapter
                fragment.postTracked(fragment.binding.root, 100L) {
                   scrollToBottom(fragment)
                }
            }
        }

        /**
         * Despite its name, only calls closePanels on the given fragment.
         */
        fun scrollToBottom(thiz : MessageFragment){
            thiz.closePanels()
        }
    }

    //列表偏移量计算
    class MessageFragmentScrollOffset(private val fragment: MessageFragment) {
        /**
         * If 50.numberToPx() were 150, a value of 600 with scrollOffset 100 would give 650.
         */
        fun invoke(value: Int): Int {
                // Result = value − scrollOffsetPx + 50.numberToPx().
                return value - fragment.scrollOffset + 50.numberToPx()
        }
    }

    /**
     * Gives the same view id that the helper's scroll measurer uses.
     */
    object MessageFragmentMsgListIdProvider {
        fun invoke(): Int {
            return R.id.rv_msg
        }
    }

    /**
     * Keyboard shown: the emotion button is deselected and the container rows are hidden.
     */
    class MessageFragmentSystemImeShown(private val fragment: MessageFragment){
        fun invoke(): Unit {
            Logger.d(TAG, "唤起系统输入法")
            fragment.keyBoardOpen = true
            fragment.binding.ivEmotion.isSelected = false
            fragment.showContainer(false)
        }
    }

    /**
     * Every panel closed: the container rows come back and the bottom margin of rv_msg goes back
     * to 0.
     */
    class MessageFragmentHideAllPanels(private val fragment: MessageFragment){
        fun invoke(): Unit {
            Logger.d(TAG, "隐藏所有面板")
            fragment.keyBoardOpen = false
            fragment.binding.ivEmotion.isSelected = false
            fragment.showContainer(true)
            val layoutParams = fragment.binding.rvMsg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = 0
            fragment.binding.rvMsg.layoutParams = layoutParams
        }
    }

    /**
     * The emotion button stays selected only while the panel shown is panel_emotion; views that
     * are not PanelView leave the selection unchanged.
     */
    class MessageFragmentPanelShown(private val fragment: MessageFragment) {
        fun invoke(panel: IPanelView?) {
            Logger.d(TAG, "唤起面板 : $panel")
            fragment.keyBoardOpen = true
            fragment.showContainer(false)
            if (panel is PanelView) {
                fragment.binding.ivEmotion.isSelected = panel.id == R.id.panel_emotion
            }
        }
    }
}

// The page's state as the helper classes of this package reach it.
internal fun imBeanOf(fragment: MessageFragment) = fragment.bean
internal fun bindingOf(fragment: MessageFragment) = fragment.getBinding()
internal fun chatViewModelOf(fragment: MessageFragment) = fragment.model
internal fun messagesOf(fragment: MessageFragment) = fragment.messages
internal fun messageLockOf(fragment: MessageFragment) = fragment.lock
internal fun messageAdapterOf(fragment: MessageFragment) = fragment.messageAdapter
internal fun chatResponseOf(fragment: MessageFragment) = fragment.detail
internal fun setChatResponseOf(fragment: MessageFragment, response: ImChatResponse?) { fragment.detail = response }
/**
 * The first non-empty messageList delivery reads this flag and clears it.
 */
internal fun isAutoScroll(fragment: MessageFragment) = fragment.bottom
internal fun setAutoScrollOf(fragment: MessageFragment, value: Boolean) { fragment.bottom = value }
internal fun setInputEnabledOf(fragment: MessageFragment, enable: Boolean, voice: Boolean, video: Boolean, dimWhenDisabled: Boolean) =
    fragment.setInputEnabled(enable, voice, video, dimWhenDisabled)
internal fun closePanelsOf(fragment: MessageFragment) = fragment.closePanels()
/**
 * Stores the avatar as a side effect, so calling it just to read the result still changes session
 * state.
 */
internal fun updateFaceUrlOf(fragment: MessageFragment, info: ImMessageInfo) = fragment.isFaceUrlChanged(info)
internal fun showMaleTopicsOf(fragment: MessageFragment) = fragment.showMaleTopics()
internal fun showFemaleTopicsOf(fragment: MessageFragment) = fragment.showFemaleTopics()
/**
 * Recomputes the add-topic prompt and the clTopic container in the same way onResume does.
 */
internal fun refreshTopicVisibilityOf(fragment: MessageFragment) = fragment.showContainerTip()
