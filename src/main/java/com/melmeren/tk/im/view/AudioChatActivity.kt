package com.melmeren.tk.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.audio.AudioController
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.http.entity.ApiResponse
import com.melmeren.tk.common.net.entity.AudioVideoCallBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.im.R
import com.melmeren.tk.im.service.FloatingAudioWindowService
import databinding.AudioChatBinding
import image.AvatarLoader
import com.lxj.xpopup.XPopup
import app.user.AppSession
import app.user.CallManager
import app.util.ClickGuard
import app.util.PermissionHelper
import videocall.VideoManager

/**
 * @Desc 音频通话页面
 */
@Route(path = "/audio/chat")
class AudioChatActivity : BaseActivity<AudioChatBinding>(), View.OnClickListener {

    var callEnded = false
    override fun initImmersionBar() { ImmersionBar.with(this).init() }

    override fun createBinding(): AudioChatBinding = AudioChatBinding.inflate(layoutInflater)

    fun sendCallStatus() {
        VideoManager.apply {
            if (!videoOn) {
                if (callBean?.type == 1) reportVideoEvent("1") else reportAudioEvent("1")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        stopFloatingWindow()
        val videoManager = VideoManager
        videoManager.initCallInfo(intent.getParcelableExtra<AudioVideoCallBean>("INFO_KEY"), false)
        if (videoManager.callBean == null || videoManager.callBean?.userId.isNullOrEmpty()) finish()
        AppSession.instance.apply { setPushEnabled(true); payIdSecondary = videoManager.callBean?.userId }
        if (videoManager.callBean?.type != 2) {
            binding.layoutCalling.visibility = View.VISIBLE
            binding.layoutIncoming.visibility = View.GONE
            binding.chronometer.text = getString(R.string.call_wait_other_answer)
        } else {
            binding.layoutCalling.visibility = View.GONE
            binding.layoutIncoming.visibility = View.VISIBLE
            binding.chronometer.text = getString(R.string.call_invite_you_audio)
        }
        binding.tvNickname.text = videoManager.callBean?.nickname
        AvatarLoader.loadDefault(binding.ivBackground, videoManager.callBean?.avatar)
        AvatarLoader.loadDefault(binding.ivAvatar, videoManager.callBean?.avatar) { circleCrop() }
        if (videoManager.videoOn) {
            updatePrice(); startTimer()
            toggleMicrophone(videoManager.isMicMuted()); toggleSpeaker(!videoManager.isSpeakerOn())
            if (videoManager.isMuted) showChargeNotice(videoManager.currentRoomName)
        } else {
            if (videoManager.callBean?.type == 1) AudioController.instance.playRawResource(R.raw.audio_video_ring)
        }
        binding.ivMinimize.setOnClickListener(this); binding.tvHangUp.setOnClickListener(this); binding.tvAnswer.setOnClickListener(this); binding.tvRefuse.setOnClickListener(this)
        binding.tvMicrophone.setOnClickListener(this); binding.tvSpeaker.setOnClickListener(this); binding.layoutCharge.tvCharge.setOnClickListener(this); binding.tvBuyDiamond.setOnClickListener(this)
    }

    override fun initObserve() {
        LiveEventBus.get<Boolean>("DIALOG_PAY_RESULT").observeSticky(this) { toggleChargeNotice(it) }
        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE").observe(this) { showChargeNotice(it) }
        LiveEventBus.get<Boolean>("APP_BACKGROUND").observe(this) { if (it && android.provider.Settings.canDrawOverlays(this)) startFloatingWindow() }
        LiveEventBus.get<Boolean>("VGA_TO_OTHER_PAGE_EVENT").observe(this) { if (android.provider.Settings.canDrawOverlays(this)) startFloatingWindow() }
        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").observe(this) { handleCallCancelOrTimeout(it) }
        LiveEventBus.get<Map<String?, Boolean?>>("USER_IS_PAY").observeSticky(this) { handleUserPayStatus(it) }
        LiveEventBus.get<ApiResponse<*>>("CREATE_ROOM_DATA").observe(this) { if (it.isSuccess) { updatePrice(); binding.tvNickname.text = videoManager.roomResponse?.targetNickname } else finish() }
        LiveEventBus.get<String>("ADD_STREAM_DATA").observe(this) { startTimer() }
        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA").observe(this) { if (it) { if (!callEnded) binding.tvCallStatus.text = getString(R.string.call_other_handup); disableControls() } else disableControls() }
        LiveEventBus.get<Any>("CALL_TIMEOUT_DATA").observe(this) { disableControls() }
        LiveEventBus.get<ApiResponse<*>>("REFUSE_ANSWER_DATA").observe(this) { if (it.isSuccess) binding.root.postDelayed({ finish() }, 2000) else finish() }
    }

    private fun toggleMicrophone(on: Boolean) {
        if (on) { binding.tvMicrophone.text = getString(R.string.microphone_close); VideoManager.setMicMuted(true); binding.tvMicrophone.isChecked = false }
        else { VideoManager.setMicMuted(false); binding.tvMicrophone.text = getString(R.string.microphone_open); binding.tvMicrophone.isChecked = true }
    }

    private fun toggleSpeaker(on: Boolean) {
        if (on) { VideoManager.setSpeakerOn(false); binding.tvSpeaker.text = getString(R.string.loud_speak_close); binding.tvSpeaker.isChecked = false }
        else { VideoManager.setSpeakerOn(true); binding.tvSpeaker.text = getString(R.string.loud_speak_open); binding.tvSpeaker.isChecked = true }
    }

    private fun toggleChargeNotice(on: Boolean) { binding.layoutCharge.rootContainer.visibility = if (on) android.view.View.GONE else android.view.View.VISIBLE }

    private fun showChargeNotice(msg: String?) {
        if (!msg.isNullOrEmpty()) binding.layoutCharge.tvHint.text = msg
        binding.layoutCharge.rootContainer.visibility = View.VISIBLE
        BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage, BuyDiamondDialogType.AUDIO.type)
        videoManager.apply { currentRoomName = ""; isMuted = false }
    }

    private fun updatePrice() {
        videoManager.roomResponse?.let { info ->
            binding.tvAudioPrice.text = info.newCallPrice
            binding.tvAudioPrice.visibility = if (info.newCallPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun startTimer() {
        if (videoManager.isConnected) {
            binding.layoutCalling.visibility = View.VISIBLE; binding.layoutIncoming.visibility = View.GONE
            binding.chronometer.base = videoManager.timerBase(); binding.chronometer.start()
        }
    }

    private fun startFloatingWindow() {
        try {
            AppSession.instance.setPushEnabled(true)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && window.attributes.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) return
            ContextCompat.startForegroundService(this, Intent(this, FloatingAudioWindowService::class.java))
            finish()
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun finishActivity() { finish() }

    private fun stopFloatingWindow() { stopService(Intent(this, FloatingAudioWindowService::class.java)) }

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) return
        when (v) {
            binding.ivMinimize -> checkOverlayPermission(true)
            binding.tvAnswer -> videoManager.callBean?.let { CallManager.instance.checkAnswerBeforeCall(this, false, it) { binding.layoutCalling.visibility = View.VISIBLE; binding.layoutIncoming.visibility = View.GONE; videoManager.callBean?.type = 3; videoManager.setCallStatus(1); videoManager.startStream() } }
            binding.tvRefuse -> { callEnded = true; binding.ivMinimize.isEnabled = false; videoManager.setCallStatus(2); videoManager.hangUp() }
            binding.tvMicrophone -> toggleMicrophone(binding.tvMicrophone.isChecked)
            binding.tvSpeaker -> toggleSpeaker(binding.tvSpeaker.isChecked)
            binding.tvHangUp -> if (videoManager.isConnected) BaseDialog.create(this, "", getString(R.string.hand_up_audio_call_hint, videoManager.callBean?.nickname), getString(R.string.hand_up), getString(R.string.continue_audio_call), true, true, { endCall() }) else endCall()
            binding.tvBuyDiamond, binding.layoutCharge.tvCharge -> BuyDiamondListDialog.show(2, BuyDiamondDialogFrontPage.AUDIO_CHAR_GO.frontPage, BuyDiamondDialogType.AUDIO.type)
        }
    }

    private fun handleUserPayStatus(status: Map<String?, Boolean?>) {
        if (status[videoManager.callBean?.userId] == true) binding.tvNickname.text = "对方正在充值中..."
        else binding.tvNickname.text = videoManager.roomResponse?.targetNickname
    }

    private fun handleCallCancelOrTimeout(id: String?) {
        if (!callEnded && (id == videoManager.roomResponse?.roomId || id == videoManager.callBean?.roomId)) {
            if (videoManager.callBean?.type == 1 && !videoManager.isConnected) binding.tvCallStatus.text = getString(R.string.video_call_no_answer)
            else binding.tvCallStatus.text = getString(R.string.call_other_handup)
            disableControls()
        }
    }

    private fun disableControls(disable: Boolean = true) {
        binding.ivMinimize.isEnabled = false; binding.tvHangUp.isEnabled = false; binding.tvMicrophone.isEnabled = false; binding.tvSpeaker.isEnabled = false; binding.tvMicrophone.isEnabled = false; binding.tvRefuse.isEnabled = false; binding.tvAnswer.isEnabled = false
        binding.chronometer.stop(); videoManager.releaseCall()
        if (disable) binding.root.postDelayed({ finishActivity() }, 2000)
    }

    private fun endCall() { videoManager.setCallStatus(2); callEnded = true; binding.tvHangUp.isEnabled = false; binding.tvCallStatus.text = getString(R.string.end_of_call); disableControls() }

    @SuppressLint("ObsoleteSdkInt")
    private fun checkOverlayPermission(startVga: Boolean) {
        if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(this)) {
            if (startVga) XPopup.Builder(this).asCustom(BasePermissionRefusedDialog(this, getString(R.string.open_overlay_window_hint), R.mipmap.ic_floating_permission, getString(
                R.string.open)) { PermissionHelper.requestFloatPermission(this) }).show()
        } else startFloatingWindow()
    }

    override fun onDestroy() { binding.root.handler?.removeCallbacksAndMessages(null); videoManager.reset(); super.onDestroy() }
    override fun onBackPressed() = Unit
    override fun onPause() { super.onPause() }
    override fun onResume() { super.onResume(); videoManager.setInFloatingWindow(false) }
    private val videoManager get() = VideoManager
}
