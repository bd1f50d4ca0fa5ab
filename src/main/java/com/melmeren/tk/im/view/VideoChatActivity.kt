/*
 * Runs the one-to-one video call screen and rebuilds its whole UI from the state held in the
 * VideoManager singleton, so the screen can be closed and reopened during a call. initView reads
 * the call from the intent, settles the camera flag, and then either restores a running call
 * (videoOn) or shows the ringing state. initObserve subscribes to LiveEventBus events that move
 * the call forward: room created, push and pull streams, hang-up, timeout, gifts, violations and
 * payment. Taps reach onClick. The big and small player views are arranged by
 * VideoManager.autoPlay, backgrounding hands the call to FloatingVideoWindowService, and onDestroy
 * resets VideoManager.
 */
package com.melmeren.tk.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.beauty.BeautySettingDialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.UserVideoViolation
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.view.GiftView
import com.melmeren.tk.im.R
import com.melmeren.tk.im.service.FloatingVideoWindowService
import app.user.AppSession
import app.user.CallManager
import app.user.GiftManager
import videocall.VideoManager
import app.beauty.BeautyManager
import app.util.ClickGuard
import app.util.MmkvStore
import app.util.PermissionHelper
import app.ui.helper.nonDoubleClick
import app.audio.AudioController
import app.binding2.VideoChatBinding
import adapter.GiftAdapter
import com.lxj.xpopup.XPopup
import com.zyyoona7.popup.EasyPopup
import image.AvatarLoader
import logging.AppLogger
import logging.LogCategory

/**
 * Reached through its router path. The activity is its own OnClickListener, so every view wired in
 * attachListener ends up in the single when-block of onClick.
 */
@Route(path = "/video/chat")
class VideoChatActivity : BaseActivity<VideoChatBinding>(), View.OnClickListener {

    /**
     * Set to true when the user ends the call from this screen. The cancel/timeout observer
     * ignores events while it is true, and the exit-room observer then skips its "other side hung
     * up" toast.
     */
    private var callEnded = false
    private var isConnectPending = false
    /**
     * Gift animation view, handed back to createGiftView for reuse on each animation and passed to
     * hideGiftView in onDestroy.
     */
    private var giftView: GiftView? = null
    /**
     * Updated by the showGiftDialog callback. While it is true, gift button taps do nothing, so a
     * second dialog cannot open over a pending one.
     */
    private var isGiftPending = false
    /**
     * Filled lazily from GiftManager.instance on the first gift tap or gift animation. While it is
     * null, onResume and onDestroy skip their gift calls.
     */
    private var giftManager: GiftManager? = null
    private var isActive = false
    /**
     * Lock taken by the big-gift observer around every change it makes to
     * VideoManager.messageList.
     */
    val messageLock = Any()
    /**
     * The first big gift of this screen wires the RecyclerView and resets the shared message list.
     * Later gifts only append to it.
     */
    private var isFirstGiftMessage = true
    /**
     * The adapter reads VideoManager.messageList directly, so it shows changes to that shared list
     * only after notifyDataSetChanged is called.
     */
    private val giftAdapter: GiftAdapter by lazy {
        GiftAdapter(this, VideoManager.messageList)
    }
    /**
     * Activity-scoped via viewModels() and passed to VideoManager.initFaceUnity during initView.
     */
    private val chatViewModel: BeautyManager by viewModels()

    /**
     * Called once at the end of initView. A new button must be registered here and also matched in
     * onClick, or taps on it are lost.
     */
    private fun attachListener() {
        binding.apply {
            ivSmall.setOnClickListener(this@VideoChatActivity)
            ivMore.setOnClickListener(this@VideoChatActivity)
            ivTopClose.setOnClickListener(this@VideoChatActivity)
            layoutCharge.tvCharge.setOnClickListener(this@VideoChatActivity)
            tvCharge.setOnClickListener(this@VideoChatActivity)
            ctvFemaleCallingBeauty.setOnClickListener(this@VideoChatActivity)
            ctvFemaleConnectBeauty.setOnClickListener(this@VideoChatActivity)
            ctvFemaleCalledHandup.setOnClickListener(this@VideoChatActivity)
            ctvFemaleCalledAnswer.setOnClickListener(this@VideoChatActivity)
            ctvFemaleConnectGift.setOnClickListener(this@VideoChatActivity)
            ctvMaleCalledAnswer.setOnClickListener(this@VideoChatActivity)
            ctvMaleCalledHandup.setOnClickListener(this@VideoChatActivity)
            ctvMaleCalledCamera.setOnClickListener(this@VideoChatActivity)
            ctvMaleCallingCamera.setOnClickListener(this@VideoChatActivity)
            ctvMaleConnectCamera.setOnClickListener(this@VideoChatActivity)
            ctvMaleConnectGift.setOnClickListener(this@VideoChatActivity)
            ctvMaleCallingBeauty.setOnClickListener(this@VideoChatActivity)
            ctvMaleConnectBeauty.setOnClickListener(this@VideoChatActivity)
            faceUnityLayout.setOnClickListener(this@VideoChatActivity)
        }
    }

    /**
     * Shows the recharge banner and opens the diamond purchase dialog. isMuted and currentRoomName
     * are then cleared, because initView calls this method again whenever isMuted is still set;
     * clearing them keeps a reopened screen from repeating the notice.
     */
    fun showRechargeNotice(roomName: String?) {
        // A null or empty text leaves the hint that the banner already had.
        if (!roomName.isNullOrEmpty()) {
            binding.layoutCharge.tvHint.text = roomName
        }
        binding.layoutCharge.rootContainer.visibility = View.VISIBLE
        BuyDiamondListDialog.show(
            2, BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage,
            BuyDiamondDialogType.VIDEO.type
        )
        VideoManager.apply {
            isMuted = false
            currentRoomName = ""
        }
    }

    override fun createBinding(): VideoChatBinding {
        return VideoChatBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Any running FloatingVideoWindowService is stopped first. startFloatingWindow is the reverse
     * path: it starts that service and finishes this activity.
     */
    override fun initView() {
        stopFloatingWindow()
        // Keeps the display awake for as long as this window is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        VideoManager.also { manager ->
            manager.initCallInfo(intent.getParcelableExtra<AudioVideoCallBean>("INFO_KEY")).let {
                // finish() only schedules the close and does not return, so the rest of initView
                // still runs with a null or id-less callBean; every step below must tolerate that.
                if (manager.callBean == null || manager.callBean?.userId.isNullOrEmpty()) {
                    finish()
                }
            }
            // The peer's userId is stored on the session as payIdSecondary.
            AppSession.instance.also { user ->
                user.teenMode = true
                user.payIdSecondary = manager.callBean?.userId
                // The stored camera preference comes first, with true when no value is stored. A
                // non-null, non-zero fastMatchLogId replaces it with callBean.isCamera. Example:
                // stored false, fastMatchLogId 5 and isCamera true give true; fastMatchLogId 0
                // keeps the stored false.
                manager.frontCamera = MmkvStore.getBoolean2("VIDEO_CAMERA_CLOSE", true)
                if (manager.callBean?.fastMatchLogId != null) {
                    if (manager.callBean?.fastMatchLogId != 0) {
                        manager.frontCamera = manager.callBean?.isCamera == true
                    }
                }
                // For a non-male user the camera flag is forced on and the more button is hidden.
                // showConnectedUi makes that button visible again once the call connects.
                if (!user.isMale) {
                    manager.frontCamera = true
                    binding.ivMore.isVisible = false
                }
            }
            manager.run {
                // With videoOn set, the UI is rebuilt from the state VideoManager already
                // holds and no ring plays (showCallStatus(false)). Otherwise the ring plays for an
                // outgoing video call.
                if (videoOn) {
                    if (isMuted) {
                        showRechargeNotice(currentRoomName)
                    }
                    // The pending backgroundUrl text is shown once in a dialog that cannot be
                    // dismissed by tapping outside. The flag and the text are then cleared so the
                    // dialog is not shown again.
                    if (screenShared) {
                        backgroundUrl?.let {
                            BaseDialog.create(
                                this@VideoChatActivity,
                                "温馨提示", it,
                                cancelTxt = "我知道了",
                                dismissOutside = false
                            )
                        }
                        screenShared = false
                        backgroundUrl = ""
                    }
                    // A connected call gets the connected controls, and the player layout is
                    // restored from autoPlay. A call that is not yet connected gets the ringing
                    // controls without sound and the preview layout.
                    if (isConnected) {
                        updateCallInfo()
                        showConnectedUi()
                        updatePlayerLayout()
                    } else {
                        showCallStatus(false)
                        updateCallInfo()
                        refreshVideoViews()
                    }
                    // A stored violation is applied again, because the layout calls above have
                    // just reset the player visibility.
                    violation?.let {
                        showViolationState(it)
                    }
                } else {
                    // New call: the peer's avatar fills the background and the ring is played.
                    AvatarLoader.loadDefault(binding.ivBg, callBean?.avatar)
                    showCallStatus(true)
                }
                // Runs on both paths, restored call and new call alike.
                manager.initFaceUnity(chatViewModel)
            }
            attachListener()
        }
    }

    /**
     * Only a newly opened call reports; a restored one (videoOn) does not. callBean.type 1 sends
     * the "2" code through the video event and any other type through the audio event.
     */
    override fun initData() {
        VideoManager.run {
            if (!videoOn) {
                if (callBean?.type == 1) {
                    reportVideoEvent("2")
                } else {
                    reportAudioEvent("2")
                }
            }
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle, so events stop reaching it once it is
     * destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        // 视频卡是否可见
        LiveEventBus.get<Boolean>(VideoManager.VIDEO_CARD_VISIBLE_EVENT).observe(this) {
            binding.tvExperiencePrice.isVisible = it
        }

        // 顶部礼物列表是否更新
        LiveEventBus.get<Boolean>(VideoManager.TOP_GIF_UPDATE_EVENT).observe(this) {
            // An empty list hides the gift row instead of refreshing an empty adapter.
            if (VideoManager.messageList.isNotEmpty())
                giftAdapter.notifyDataSetChanged()
            else
                binding.rvTopGift.visibility = View.GONE
        }

        // A pay result of true hides the recharge banner, and false shows it.
        LiveEventBus.get<Boolean>("DIALOG_PAY_RESULT").observe(this) {
            binding.layoutCharge.rootContainer.isVisible = !it
        }

        // 应用进入后台
        LiveEventBus.get<Boolean>("APP_BACKGROUND").observe(this) {
            AppLogger.log(LogCategory.room,"APP_BACKGROUND:$it")
            // When the app goes to the background, the floating window starts only if overlay
            // permission is already granted. Unlike checkOverlayPermission, this path never asks
            // for the permission.
            if (it && Settings.canDrawOverlays(this)) {
                startFloatingWindow()
            }
        }

        // 跳转到其他页面
        LiveEventBus.get<Boolean>("VGA_TO_OTHER_PAGE_EVENT").observe(this) {
            if (Settings.canDrawOverlays(this)) {
                startFloatingWindow()
            }
        }

        // 即将结束通话提示
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) { msg ->
            showRechargeNotice(msg)
        }


        // 弹框提示
        LiveEventBus.get<String>("VIDEO_VIOLATIONS_WARN").observe(this) {
            BaseDialog.create(
                this, "温馨提示", it,
                cancelTxt = "我知道了",
                dismissOutside = false
            )
        }

        // 违规限制
        LiveEventBus.get<UserVideoViolation>("VIDEO__VIOLATIONS_LIMIT").observe(this) {
            VideoManager.run {
                violation = it
                showViolationState(it)
            }
        }

        // The event carries a room id. It ends the call only when it matches the room response or
        // the call bean, and never after the call was ended here.
        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) {
            if (!callEnded) {
                if (it == VideoManager.roomResponse?.roomId || it == VideoManager.callBean?.roomId) {
                    AppLogger.log(LogCategory.room,"IM_CALL_CANCEL_OR_TIMEOUT")
                    endCall()
                }
            }
        }

        // Sticky, so a value posted before this screen subscribed is still delivered. The map is
        // keyed by userId. While the peer's entry is true, isRecording stays set and
        // updateCallInfo no longer overwrites the name text.
        LiveEventBus.get<Map<String, Boolean>>("USER_IS_PAY").observeSticky(this) {
            VideoManager.run {
                if (it[callBean?.userId] == true) {
                    isRecording = true
                    binding.tvName.text = "对方正在充值中..."
                } else {
                    isRecording = false
                    binding.tvName.text = roomResponse?.targetNickname
                }
            }
        }

        // Only big gifts sent by the current peer during a connected call are shown.
        LiveEventBus.get<ImMessageInfo>("IM_RECEIVE_BIG_GIFT").observe(this) { info ->
            if (info.userId == VideoManager.callBean?.userId && VideoManager.isConnected) {
                try {
                    synchronized(messageLock) {
                        // Each message is stamped with the time it arrived.
                        info.msgTime = System.currentTimeMillis()
                        if (isFirstGiftMessage) {
                            isFirstGiftMessage = false
                            // 使用 RecyclerView 显示礼物消息
                            binding.rvTopGift.apply {
                                layoutManager = LinearLayoutManager(this@VideoChatActivity)
                                adapter = giftAdapter
                            }
                            VideoManager.also {
                                it.messageList.clear()
                                it.messageList.add(info)
                                it.mainHandler.apply {
                                    removeMessages(it.MSG_CLEAN)
                                    // Any pending MSG_CLEAN on VideoManager.mainHandler is
                                    // replaced by a new one due in 1000 ms.
                                    sendEmptyMessageDelayed(it.MSG_CLEAN, 1000)
                                }
                            }
                        } else {
                            VideoManager.also {
                                if (it.messageList.isNotEmpty()) {
                                    // A rolling window of two entries: [A, B] plus C becomes [B,
                                    // C] once the oldest entry is removed at index 0. A list of
                                    // zero or one entry just grows.
                                    if (it.messageList.size >= 2) {
                                        it.messageList.removeAt(0)
                                        it.messageList.add(info)
                                    } else {
                                        it.messageList.add(info)
                                    }
                                } else {
                                    it.messageList.add(info)
                                }
                            }
                        }
                        binding.rvTopGift.visibility = View.VISIBLE
                        giftAdapter.notifyDataSetChanged()
                        // The animation is played only when the message carries customBean, using
                        // its svga and svgaLevel.
                        info.customBean?.let { msg ->
                            playGiftAnimation(msg.svga, msg.svgaLevel)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // 创建房间结果
        LiveEventBus.get<ApiResponse<*>>("CREATE_ROOM_DATA").observe(this) { result ->
            if (result.isSuccess) {
                // Once the room is created, the local preview is attached to the small player, but
                // only while the camera flag is on. A failed creation closes the screen.
                VideoManager.also {
                    if (it.frontCamera) {
                        it.attachPlayerView(binding.tvSmallPlayer)
                    }
                }
                updateCallInfo()
            } else {
                finish()
            }
        }

        // 退出房间
        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) {
            // The toast appears only when the event is true and the call was not ended here.
            // endCall runs for either value.
            if (it && !callEnded) {
                AppToast.show(getString(R.string.call_other_handup))
            }
            endCall()
        }

        // 推流连接成功
        LiveEventBus.get<Boolean>("PUSH_STREAM_DATA").observe(this) { isSuccess ->
            if (VideoManager.frontCamera) {
                binding.tvSmallPlayer.visibility = View.VISIBLE
            } else {
                binding.tvSmallPlayer.visibility = View.GONE
                AvatarLoader.loadDefault(binding.ivSmallAvatar, AppSession.instance.userInfo?.avatar)
            }
        }

        // 拉流连接成功，视频通话开始
        LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) {
            // A remote stream means the call is connected. If the beauty layout is still open, the
            // controls that showConnectedUi just revealed are hidden again.
            showConnectedUi()
            if (binding.faceUnityLayout.isVisible) {
                setBeautyEntryVisible(true)
            }
            updatePlayerLayout()
        }

        // 呼叫超时
        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) {
            endCall()
        }

        // 点击小视频切换
        binding.dslLayout.setCallback {
            VideoManager.run {
                if (isConnected) {
                    if (autoPlay) {
                        showRemoteBigView()
                        autoPlay = false
                    } else {
                        showLocalBigView()
                        autoPlay = true
                    }
                } else {
                    if (autoPlay) {
                        showBigVideoView()
                        autoPlay = false
                    } else {
                        showSmallVideoView()
                        autoPlay = true
                    }
                }
                violation?.let {
                    showViolationState(it)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps that ClickGuard reports as too fast are dropped. The when-block then compares views
        // by identity.
        if (ClickGuard.isFastClick()) return
        when (v) {
            // Closes the beauty overlay and brings the call controls back.
            binding.faceUnityLayout -> {
                binding.faceUnityLayout.visibility = View.GONE
                setBeautyEntryVisible(false)
            }

            // true asks for overlay permission when it is missing instead of failing silently.
            binding.ivSmall -> checkOverlayPermission(true)
            binding.ivMore -> showMorePopup()
            binding.ivTopClose -> {
                // While connected, the dialog's cancel button is the hang-up action and its
                // confirm button keeps the call. Before connection the call ends at once.
                if (VideoManager.isConnected) {
                    BaseDialog.create(
                        this@VideoChatActivity,
                        titleTxt = "",
                        contentTxt = getString(
                            R.string.hand_up_video_call_hint,
                            VideoManager.callBean?.nickname
                        ),
                        cancelTxt = getString(R.string.hand_up),
                        confirmTxt = getString(R.string.continue_audio_call),
                        show = true,
                        onCancel = {
                            handUpVideo()
                        }
                    )
                } else {
                    handUpVideo()
                }
            }

            binding.ctvFemaleCalledAnswer, binding.ctvMaleCalledAnswer -> {
                VideoManager.callBean?.let { callBean ->
                    CallManager.instance.checkAnswerBeforeCall(
                        this@VideoChatActivity,
                        true,
                        callBean,
                        answer = {
                            binding.ivTopClose.visibility = View.VISIBLE
                            binding.tvCalledTip.visibility = View.GONE
                            VideoManager.also {
                                // Setting type to 3 makes setBeautyEntryVisible treat the call as
                                // connected from now on. The connected UI is shown before
                                // startStream is called.
                                it.callBean?.type = 3
                                it.isChecked = true
                                it.setCallStatus(1)
                                showConnectedUi()
                                it.startStream()
                            }
                        }
                    )
                }
            }

            // Declining: callEnded is set before hangUp so that later cancel events are ignored.
            // The call status becomes 2, and then the screen closes.
            binding.ctvFemaleCalledHandup, binding.ctvMaleCalledHandup -> {
                AppToast.show(getString(R.string.end_of_call))
                callEnded = true
                AppLogger.log(LogCategory.room,"zego refuseAnswer")
                VideoManager.hangUp()
                VideoManager.setCallStatus(2)
                finish()
            }

            binding.ctvFemaleConnectGift, binding.ctvMaleConnectGift -> {
                if (!isGiftPending) {
                    // Without a peer userId there is no gift target, and the tap does nothing.
                    val targetUserId = VideoManager.callBean?.userId ?: return
                    if (giftManager == null) {
                        giftManager = GiftManager.instance
                    }
                    giftManager?.showGiftDialog(
                        this@VideoChatActivity,
                        lifecycleScope,
                        targetUserId,
                        BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage,
                        BuyDiamondDialogType.GIFT.type
                    ) { isPending, _ ->
                        isGiftPending = isPending
                    }
                }
            }

            // The call controls are hidden while the beauty dialog is open. The ON_DESTROY
            // observer on the fragment restores them however the dialog is closed.
            binding.ctvFemaleCallingBeauty, binding.ctvFemaleConnectBeauty, binding.ctvMaleConnectBeauty,
            binding.ctvMaleCallingBeauty -> {
                setBeautyEntryVisible(true)
                BeautySettingDialogFragment.newInstance(false).apply {
                    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) setBeautyEntryVisible(false) })
                }.show(supportFragmentManager, "beauty")
            }

            binding.tvCharge, binding.layoutCharge.tvCharge -> {
                BuyDiamondListDialog.show(
                    2, BuyDiamondDialogFrontPage.VIDEO_CHAT_GO.frontPage,
                    BuyDiamondDialogType.VIDEO.type
                )
            }

            // toggleCamera changes frontCamera first, so the branch below reads the new state. All
            // three male camera toggles are synced together so that every control group shows the
            // same label. A stored violation is applied again because the toggle changed the
            // player visibility.
            binding.ctvMaleCalledCamera, binding.ctvMaleCallingCamera, binding.ctvMaleConnectCamera -> {
                toggleCamera()
                if (VideoManager.frontCamera) {
                    binding.ctvMaleCalledCamera.isChecked = true
                    binding.ctvMaleCallingCamera.isChecked = true
                    binding.ctvMaleConnectCamera.isChecked = true
                    binding.ctvMaleCalledCamera.text = getString(R.string.close_camera)
                    binding.ctvMaleCallingCamera.text = getString(R.string.close_camera)
                    binding.ctvMaleConnectCamera.text = getString(R.string.close_camera)
                } else {
                    binding.ctvMaleCalledCamera.isChecked = false
                    binding.ctvMaleCallingCamera.isChecked = false
                    binding.ctvMaleConnectCamera.isChecked = false
                    binding.ctvMaleCalledCamera.text = getString(R.string.open_camera)
                    binding.ctvMaleCallingCamera.text = getString(R.string.open_camera)
                    binding.ctvMaleConnectCamera.text = getString(R.string.open_camera)
                }
                VideoManager.violation?.let {
                    showViolationState(it)
                }
            }
        }
    }

    /**
     * Back is swallowed. The call can be left only through the buttons, incoming events or the
     * floating window.
     */
    override fun onBackPressed() {}

    /**
     * The reverse of showLocalBigView, with the two views passed to swapPlayerViews in the
     * opposite order. The small player always stays visible. The big one is shown only while the
     * camera flag is on; otherwise the user's own avatar is loaded into ivBg.
     */
    private fun showRemoteBigView() {
        VideoManager.run {
            swapPlayerViews(binding.tvBigPlayer, binding.tvSmallPlayer)
            binding.tvSmallPlayer.visibility = View.VISIBLE
            if (frontCamera) {
                binding.tvBigPlayer.visibility = View.VISIBLE
            } else {
                binding.tvBigPlayer.visibility = View.GONE
                AvatarLoader.loadDefault(binding.ivBg, AppSession.instance.userInfo?.avatar)
            }
        }
    }

    // 切换到本地流 大屏 远程流 小屏
    private fun showLocalBigView() {
        VideoManager.run {
            swapPlayerViews(binding.tvSmallPlayer, binding.tvBigPlayer)
            binding.tvBigPlayer.visibility = View.VISIBLE
            if (frontCamera) {
                binding.tvSmallPlayer.visibility = View.VISIBLE
            } else {
                binding.tvSmallPlayer.visibility = View.GONE
                AvatarLoader.loadDefault(binding.ivSmallAvatar, AppSession.instance.userInfo?.avatar)
            }
        }
    }

    /**
     * Restores the connected layout from autoPlay without flipping it, unlike the dslLayout
     * callback.
     */
    private fun updatePlayerLayout() {
        if (VideoManager.autoPlay) {
            showLocalBigView()
        } else {
            showRemoteBigView()
        }
    }

    /**
     * Releases the call in VideoManager and closes the screen. onDestroy then runs
     * VideoManager.reset().
     */
    fun endCall() {
        VideoManager.releaseCall()
        finish()
    }

    /**
     * The view to change depends on autoPlay and on whether the current user is the violator.
     * Example: autoPlay false, own violation, actionType 1 hides tvBigPlayer over a black ivBg.
     * Only actionType 1 keeps the violation stored, so it is applied again after every layout
     * change. Any other actionType shows the player and clears the violation after one use.
     */
    private fun showViolationState(it: UserVideoViolation) {
        val isMyViolation = it.userId == AppSession.instance.userId
        VideoManager.run {
            if (autoPlay) {
                if (isMyViolation) {
                    binding.ivSmallAvatar.setImageResource(R.color.black)
                    binding.tvSmallPlayer.isVisible = it.actionType != 1
                } else {
                    binding.tvBigPlayer.isVisible = it.actionType != 1
                    binding.ivBg.setImageResource(R.color.black)
                }
            } else {
                if (isMyViolation) {
                    binding.tvBigPlayer.isVisible = it.actionType != 1
                    binding.ivBg.setImageResource(R.color.black)
                } else {
                    binding.ivSmallAvatar.setImageResource(R.color.black)
                    binding.tvSmallPlayer.isVisible = it.actionType != 1
                }
            }
            if (it.actionType != 1) {
                VideoManager.violation = null
            }
        }
    }

    private fun stopFloatingWindow() {
        val intent = Intent(this, FloatingVideoWindowService::class.java)
        stopService(intent)
    }

    /**
     * Pre-connection layout: the small player is hidden behind the peer's avatar, and the preview
     * is attached to the big player. The big player shows only while the camera flag is on.
     */
    private fun showBigVideoView() {
        VideoManager.also { manager ->
            binding.tvSmallPlayer.visibility = View.GONE
            AvatarLoader.loadDefault(binding.ivSmallAvatar, manager.callBean?.avatar)
            manager.attachPlayerView(binding.tvBigPlayer)
            if (manager.frontCamera) {
                binding.tvBigPlayer.visibility = View.VISIBLE
            } else {
                binding.tvBigPlayer.visibility = View.GONE
                AvatarLoader.loadDefault(binding.ivBg, AppSession.instance.userInfo?.avatar)
            }
        }
    }

    /**
     * Pre-connection layout with the preview in the small player and the peer's avatar behind the
     * hidden big player. The small player's first VISIBLE is overridden by the camera check below.
     */
    private fun showSmallVideoView() {
        binding.tvSmallPlayer.visibility = View.VISIBLE

        VideoManager.also { manager ->
            manager.attachPlayerView(binding.tvSmallPlayer)

            binding.tvBigPlayer.visibility = View.GONE
            AvatarLoader.loadDefault(binding.ivBg, manager.callBean?.avatar)
            if (manager.frontCamera) {
                binding.tvSmallPlayer.visibility = View.VISIBLE
            } else {
                binding.tvSmallPlayer.visibility = View.GONE
                AvatarLoader.loadDefault(binding.ivSmallAvatar, AppSession.instance.userInfo?.avatar)
            }
        }
    }

    /**
     * Pre-connection counterpart of updatePlayerLayout, choosing the layout from autoPlay without
     * changing it.
     */
    private fun refreshVideoViews() {
        if (VideoManager.autoPlay) {
            showSmallVideoView()
        } else {
            showBigVideoView()
        }
    }

    /**
     * Local hang-up: status 2 is set and callEnded becomes true before endCall, so that later exit
     * and cancel events do not show the peer hang-up toast.
     */
    private fun handUpVideo() {
        VideoManager.setCallStatus(2)
        AppLogger.log(LogCategory.room,"zego handUpVideo")
        AppToast.show(getString(R.string.end_of_call))
        callEnded = true
        endCall()
    }

    /**
     * On API 28 and later, a window whose cutout mode is NEVER returns early. No service starts
     * and the activity stays open. Any exception is printed, and the screen also stays open.
     */
    private fun startFloatingWindow() {
        try {
            AppSession.instance.teenMode = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window.attributes.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) {
                return
            }
            val service = Intent(this, FloatingVideoWindowService::class.java)
            VideoManager.run {
                // Paired with setInFloatingWindow(false) in onResume.
                setInFloatingWindow(true)
                // Waiting means not connected yet. When connected, it is Playing with autoPlay and
                // PlayerStop without. The camera-closed flag and the avatar are chosen by the same
                // autoPlay flag: the peer's face with autoPlay, otherwise the user's own avatar.
                val status = if (!isConnected) {
                    // Example: connected, autoPlay false, camera off gives PlayerStop,
                    // isCloseCamera true and the user's own avatar.
                    FloatingVideoWindowService.WaitingPlayer
                } else {
                    if (autoPlay) FloatingVideoWindowService.Playing else FloatingVideoWindowService.PlayerStop
                }
                val isCloseCamera = if (autoPlay) {
                    false
                } else {
                    !frontCamera
                }
                val showPathUrl = if (autoPlay) {
                    callBean?.avatar
                } else {
                    AppSession.instance.userInfo?.avatar
                }
                service.also {
                    it.putExtra(FloatingVideoWindowService.EXTRA_STREAM_STATUS, status)
                    it.putExtra(
                        FloatingVideoWindowService.EXTRA_SHOW_AVATAR,
                        showPathUrl
                    )
                    it.putExtra(FloatingVideoWindowService.EXTRA_IS_CLOSE_CAMERA, isCloseCamera)
                }

                // The foreground service takes over the call view, and this activity closes.
                // onResume clears the floating flag when the screen returns.
                ContextCompat.startForegroundService(this@VideoChatActivity, service)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isFirstConnect serves as the facing toggle. When it is true, the camera is set to non-front
     * and the flag becomes false; the next call reverses both.
     */
    fun switchCamera() {
        VideoManager.run {
            if (isFirstConnect) {
                setFacingFront(false)
                isFirstConnect = false
            }else {
                setFacingFront(true)
                isFirstConnect = true
            }
        }
    }

    /**
     * Enables or disables the local camera and stores the choice under "VIDEO_CAMERA_CLOSE", where
     * true means on, as initView reads it. The player and avatar visibility follows the connection
     * state and autoPlay. frontCamera is assigned last, after the views have been updated.
     */
    private fun toggleCamera() {
        VideoManager.also { manager ->
            if (manager.frontCamera) {
                manager.setCameraEnabled(false)
                MmkvStore.putBoolean2("VIDEO_CAMERA_CLOSE", false)
                if (manager.isConnected) {
                    if (manager.autoPlay) {
                        updateAvatarViews(
                            isSmallPlayerVisible = false,
                            isBigPlayerVisible = true,
                            isMySmallPlayer = true
                        )
                    } else {
                        updateAvatarViews(
                            isSmallPlayerVisible = true,
                            isBigPlayerVisible = false,
                            isMySmallPlayer = false
                        )
                    }
                } else {
                    if (manager.autoPlay) {
                        updateAvatarViews(
                            isSmallPlayerVisible = false,
                            isBigPlayerVisible = false,
                            isMySmallPlayer = true
                        )
                    } else {
                        updateAvatarViews(
                            isSmallPlayerVisible = false,
                            isBigPlayerVisible = false,
                            isMySmallPlayer = false
                        )
                    }
                }
                manager.frontCamera = false
            } else {
                manager.setCameraEnabled(true)
                MmkvStore.putBoolean2("VIDEO_CAMERA_CLOSE", true)
                if (manager.isConnected) {
                    if (manager.autoPlay) {
                        updateAvatarViews(
                            isSmallPlayerVisible = true,
                            isBigPlayerVisible = true,
                            isMySmallPlayer = true
                        )
                    } else {
                        updateAvatarViews(
                            isSmallPlayerVisible = true,
                            isBigPlayerVisible = true,
                            isMySmallPlayer = false
                        )
                    }
                } else {
                    if (manager.autoPlay) {
                        binding.tvSmallPlayer.also {
                            // Before connection, with autoPlay set, the preview is attached to the
                            // small player again so that the re-enabled camera has a view to draw
                            // into.
                            manager.attachPlayerView(it)
                        }
                        updateAvatarViews(
                            isSmallPlayerVisible = true,
                            isBigPlayerVisible = false,
                            isMySmallPlayer = true
                        )
                    } else {
                        updateAvatarViews(
                            isSmallPlayerVisible = false,
                            isBigPlayerVisible = true,
                            isMySmallPlayer = false
                        )
                    }
                }
                manager.frontCamera = true
            }
        }
    }

    /**
     * isMySmallPlayer chooses whose avatar goes where: true puts the user's avatar behind the
     * small player and the peer's behind the big one, and false swaps them. Both avatars load even
     * when the players above them are visible.
     */
    private fun updateAvatarViews(
        isSmallPlayerVisible: Boolean,
        isBigPlayerVisible: Boolean,
        isMySmallPlayer: Boolean
    ) {
        val smallPlayerUrl: String?
        val bigPlayerUrl: String?
        if (isMySmallPlayer) {
            smallPlayerUrl = AppSession.instance.userInfo?.avatar
            bigPlayerUrl = VideoManager.callBean?.avatar
        } else {
            smallPlayerUrl = VideoManager.callBean?.avatar
            bigPlayerUrl = AppSession.instance.userInfo?.avatar
        }

        binding.tvSmallPlayer.isVisible = isSmallPlayerVisible
        AvatarLoader.loadDefault(binding.ivSmallAvatar, smallPlayerUrl)

        binding.tvBigPlayer.isVisible = isBigPlayerVisible
        AvatarLoader.loadDefault(binding.ivBg, bigPlayerUrl)
    }

    private fun showMorePopup() {
        // Declared before the click lambdas so that they can dismiss the popup created further
        // down.
        var pop: EasyPopup? = null
        val morePopView = LayoutInflater.from(this).inflate(R.layout.item_video_more_pop, null)
        val report = morePopView.findViewById<TextView>(R.id.tv_report)
        val tvSwitchCamera = morePopView.findViewById<TextView>(R.id.tv_switch_camera)
        val lin2 = morePopView.findViewById<View>(R.id.lin2)
        // Report is offered only during a connected call. Non-male users never get the camera
        // switch. The separator is hidden whenever one of its neighbours is missing.
        report.isVisible = VideoManager.isConnected
        if (!AppSession.instance.isMale) {
            tvSwitchCamera.isVisible = false
            lin2.isVisible = false
        } else {
            if (!report.isVisible) {
                lin2.isVisible = false
            }
        }
        report.nonDoubleClick {
            val title = getString(R.string.one_key_report_title)
            val message = getString(R.string.video_call_report)
            BaseDialog.create(this, title, message, show = false, onConfirm = {
                VideoManager.reportVideo()
            })
            pop?.dismiss()
        }
        tvSwitchCamera.nonDoubleClick {
            switchCamera()
            pop?.dismiss()
        }
        pop = EasyPopup.create().setContentView(morePopView).setFocusable(true).apply()
        pop?.showAtAnchorView(binding.ivMore, 2, 4)
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun checkOverlayPermission(isRequest: Boolean) {
        // canDrawOverlays exists from API 23, so older versions start the floating window without
        // a check. Without permission, the request dialog opens only when isRequest is true, and
        // nothing starts in either case.
        if (Build.VERSION.SDK_INT > 22) {
            if (!Settings.canDrawOverlays(this)) {
                if (isRequest) {
                    val dialog = BasePermissionRefusedDialog(
                        this, getString(R.string.open_overlay_window_hint),
                        R.mipmap.ic_floating_permission, getString(R.string.open),
                        onConfirm = {
                            PermissionHelper.requestFloatPermission(this)
                        }
                    )
                    XPopup.Builder(this).asCustom(dialog).show()
                }
                return
            } else {
                startFloatingWindow()
            }
        } else {
            startFloatingWindow()
        }
    }

    override fun onDestroy() {
        // The gift view is detached before VideoManager.reset() clears the shared call
        // state.
        giftManager?.hideGiftView(this@VideoChatActivity, giftView)
        VideoManager.reset()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen ends floating mode. The balance is refreshed only if the gift
        // manager has been used.
        VideoManager.setInFloatingWindow(false)
        giftManager?.refreshCash()
    }

    /**
     * FLAG_SECURE is set once connected, which stops the call window from appearing in screenshots
     * and on non-secure displays.
     */
    private fun showConnectedUi() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding.run {
            marqueeView.stopFlipping()
            marqueeView.isVisible = false
            ivTopClose.isVisible = true
            ivMore.isVisible = true
            tvTime.isVisible = true
            // The timer counts from VideoManager.timerBase() rather than from now, so it
            // keeps its running time when the screen reopens.
            tvTime.base = VideoManager.timerBase()
            tvTime.start()
            // The connected controls replace both the called and calling groups. For female users
            // the calling beauty entry is also hidden.
            if (AppSession.instance.isMale) {
                clMaleConnect.isVisible = true
                clMaleCalled.isVisible = false
                clMaleCalling.isVisible = false
                updateCameraToggle(ctvMaleConnectCamera)
            } else {
                clFemaleConnect.isVisible = true
                clFemaleCalled.isVisible = false
                ctvFemaleCallingBeauty.isVisible = false
            }
        }
    }

    /**
     * Errors are printed instead of being thrown. The existing giftView is passed back so that
     * createGiftView can reuse it.
     */
    fun playGiftAnimation(svga:String?,giftLevel:Int?) {
        runCatching {
            if (giftManager == null) {
                giftManager = GiftManager.instance
            }
            giftView = giftManager?.createGiftView(this, giftView, this)
            giftManager?.playGiftAnimation(giftView,svga,giftLevel)
        }.exceptionOrNull()?.printStackTrace()
    }

    // 美颜面板打开时隐藏通话操作区，关闭时恢复
    private fun setBeautyEntryVisible(beautyVisible: Boolean) {
        val type = VideoManager.callBean?.type
        if (beautyVisible) {
            when (type) {
                1 -> setCallingViewVisible(false)
                3 -> setConnectViewVisible(false)
            }
        } else {
            when (type) {
                1 -> setCallingViewVisible(true)
                3 -> setConnectViewVisible(true)
            }
        }
    }

    fun setCallingViewVisible(visible: Boolean) {
        if (AppSession.instance.isMale) {
            binding.clMaleCalling.isVisible = visible
        } else {
            binding.ctvFemaleCallingBeauty.isVisible = visible
        }
    }

    fun setConnectViewVisible(visible: Boolean) {
        if (AppSession.instance.isMale) {
            binding.clMaleConnect.isVisible = visible
        } else {
            binding.clFemaleConnect.isVisible = visible
        }
    }

    /**
     * initData decides only whether the ring plays for type 1. Type 2 hides the close button and
     * shows the called group, and type 3 shows the connect controls. Male groups also get their
     * camera toggle synced to frontCamera.
     */
    fun showCallStatus(initData: Boolean) {
        when (VideoManager.callBean?.type) {
            1 -> {
                if (initData) {
                    AudioController.instance.playRawResource(R.raw.audio_video_ring)
                }
                if (AppSession.instance.isMale) {
                    binding.clMaleCalling.visibility = View.VISIBLE
                    updateCameraToggle(binding.ctvMaleCallingCamera)
                } else {
                    binding.tvCalledTip.visibility = View.VISIBLE
                    binding.tvCalledTip.text = getString(R.string.invite_other_video_call)
                    // 美颜入口
                    binding.ctvFemaleCallingBeauty.visibility = View.VISIBLE
                    binding.marqueeView.visibility = View.GONE
                }
            }

            2 -> {
                AvatarLoader.loadDefault(binding.ivSmallAvatar, AppSession.instance.userInfo?.avatar)
                binding.tvCalledTip.visibility = View.VISIBLE
                binding.marqueeView.visibility = View.GONE
                binding.ivTopClose.visibility = View.GONE
                if (AppSession.instance.isMale) {
                    binding.clMaleCalled.visibility = View.VISIBLE
                    updateCameraToggle(binding.ctvMaleCalledCamera)
                } else {
                    binding.clFemaleCalled.visibility = View.VISIBLE
                }
            }

            3 -> {
                isConnectPending = true
                binding.marqueeView.visibility = View.GONE
                if (AppSession.instance.isMale) {
                    binding.clMaleConnect.visibility = View.VISIBLE
                    updateCameraToggle(binding.ctvMaleConnectCamera)
                } else {
                    binding.clFemaleConnect.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The checked state and the label follow frontCamera: checked with "close camera" while the
     * camera is on, and unchecked with "open camera" while it is off.
     */
    fun updateCameraToggle(cameraToggle: CheckedTextView) {
        if (VideoManager.frontCamera) {
            cameraToggle.isChecked = true
            cameraToggle.text = getString(R.string.close_camera)
        } else {
            cameraToggle.isChecked = false
            cameraToggle.text = getString(R.string.open_camera)
        }
    }

    /**
     * Nothing happens until a room response exists. The name is left alone while the peer is
     * recharging (isRecording). The price is hidden when empty, and the tips marquee is skipped
     * for type 2 calls.
     */
    fun updateCallInfo() {
        VideoManager.run {
            val resp = roomResponse ?: return
            if (!isRecording) {
                binding.tvName.text = roomResponse?.targetNickname
            }
            binding.tvPrice.text = resp.newCallPrice
            binding.tvPrice.isVisible = !resp.newCallPrice.isNullOrEmpty()
            binding.tvExperiencePrice.run {
                text = resp.videoCardPrice
                if (!isInitialized) {
                    isVisible = false
                }
            }
            if (!resp.tipList.isNullOrEmpty() && callBean?.type != 2) {
                binding.marqueeView.startWithList(resp.tipList)
            }
        }
    }
}
