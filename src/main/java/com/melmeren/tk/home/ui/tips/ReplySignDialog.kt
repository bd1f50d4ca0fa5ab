/*
 * A bottom popup that lets the user record a short voice sign, play it back, discard it, or upload
 * it and pass the result on. onCreate wires the views and RecordButton callbacks, fills the tag
 * flow from the user config, then attaches the cancel, delete and done handlers. Recording
 * callbacks keep recordingLength and localAudioPath current. Done uploads the local file, wraps
 * the returned server path in an EditInfoBean of type 5, broadcasts it on LiveEventBus, hands it
 * to doAction and closes the popup.
 */
package com.melmeren.tk.home.ui.tips

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.audio.AudioController
import app.binding.ItemTagBinding
import app.ui.helper.getContextString
import app.ui.helper.nonDoubleClick
import app.user.CommonConfigManager
import app.user.CosUploader

import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.EditInfoBean
import com.melmeren.tk.mine.ui.edit.detail.view.RecordButton
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import com.lxj.xpopup.XPopup

/**
 * audioLength and audioPath preload an existing recording, isTopicEdit shows the top hint,
 * isShowTips keeps the tags and title visible, and doAction receives the uploaded result.
 */
class ReplySignDialog(
    val activity: FragmentActivity,
    val audioLength: Int = 0,
    val audioPath: String? = null,
    var isTopicEdit: Boolean = false,
    var isShowTips: Boolean = false,
    val doAction: (EditInfoBean) -> Unit,
) : BottomPopupView(activity) {
    /**
     * 编辑标志
     */
    var editing: Boolean = false

    /**
     * 语音签名服务端地址
     */
    var stsAudioPath: String? = null

    /**
     * 语音签名录制的时长
     */
    var recordingLength: Int = 0

    /**
     * 语音签名录制的本地地址
     */
    var localAudioPath: String? = null

    override fun onCreate() {
        super.onCreate()
        // Must run first, because loadTagOptions and bindClickListeners touch lateinit views that
        // are only assigned here.
        bindViews()
        loadTagOptions()
        bindClickListeners()
    }

    lateinit var voiceTimeTv: TextView
    lateinit var voiceTipsTv: TextView
    lateinit var llTopHint: LinearLayout
    lateinit var tvTitle: TextView
    lateinit var cancelTv: TextView
    lateinit var recordButton: RecordButton
    lateinit var deleteIv: ImageView
    lateinit var doneIv: ImageView
    lateinit var voiceLottie: LottieAnimationView
    lateinit var tagTfl: TagFlowLayout

    /**
     * 音频上传
     */
    fun submitAudio() {
        // Only the onRecording callback sets recordingLength. A dialog opened with an existing
        // recording that is never re-recorded therefore just closes here without uploading.
        if (recordingLength == 0) {
            dismiss()
        } else {
            // Uploads under the "audio" category. If localAudioPath is null, an empty string is
            // passed instead.
            CosUploader.uploadWithCallback(
                activity,
                "audio",
                localAudioPath ?: ""
            ) {
                // The callback's argument is the server-side path. It is stored before the bean is
                // built from it.
                stsAudioPath = it
                val bean = EditInfoBean(type = 5)
                bean.info = stsAudioPath
                bean.audioLength = recordingLength
                bean.audioLocalPath = localAudioPath
                // The bean is posted to every observer of "EDIT_INFO_KEY" and then also given to
                // the caller's doAction.
                LiveEventBus.get<Any>("EDIT_INFO_KEY").post(bean)
                doAction.invoke(bean)
                dismiss()
            }
        }
    }

    fun loadTagOptions() {
        // The dialog is passed as owner of the config load. Each option string becomes a tag chip
        // once the config arrives.
        CommonConfigManager.loadUserConfig(this) { config ->
            tagTfl.adapter = object : TagAdapter<String>(config.audioGuideTipOption) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    item: String?,
                ): View {
                    // The chip is inflated without a parent. Its text is forced white on the
                    // shape_7f000000_14 background.
                    val binding = ItemTagBinding.inflate(LayoutInflater.from(context))
                    binding.rootView.text = item
                    binding.rootView.setTextColor(0xFFFFFFFF.toInt())
                    binding.rootView.setBackgroundResource(R.drawable.shape_7f000000_14)
                    return binding.root
                }
            }
        }
    }

    fun bindClickListeners() {
        cancelTv.nonDoubleClick {
            // Stops any recording or playback so it does not continue after the popup closes.
            recordButton.stopCurrent()
            dismiss()
        }
        // Returns the views to the state shown before any recording: action icons hidden, "0s" and
        // the normal hint.
        deleteIv.nonDoubleClick {
            recordButton.stopCurrent()
            deleteIv.visibility = View.GONE
            doneIv.visibility = View.GONE
            voiceLottie.visibility = View.GONE
            recordButton.reset()
            voiceTimeTv.text = "0s"
            voiceTipsTv.text = context.getContextString(R.string.voice_sign_normal)
        }
        doneIv.nonDoubleClick {
            // Stops recording or playback first, so nothing keeps running while the upload
            // happens.
            recordButton.stopCurrent()
            submitAudio()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_voice_sign

    fun bindViews() {
        voiceTimeTv = findViewById(R.id.voiceTimeTv)
        voiceTipsTv = findViewById(R.id.voiceTipsTv)
        cancelTv = findViewById(R.id.cancelTv)
        recordButton = findViewById(R.id.recordButton)
        deleteIv = findViewById(R.id.deleteIv)
        doneIv = findViewById(R.id.doneIv)
        voiceLottie = findViewById(R.id.voiceLottie)
        tagTfl = findViewById(R.id.tagTfl)
        tvTitle = findViewById(R.id.tvTitle)
        llTopHint = findViewById(R.id.llTopHint)
        // The callback value is elapsed milliseconds and is truncated to whole seconds. For
        // example, 4750 becomes 4 and shows "4s". It also marks the dialog as edited.
        recordButton.onRecording = {
            recordingLength = (it / 1000).toInt()
            voiceTimeTv.text = "${recordingLength}s"
            editing = true
        }
        recordButton.onRecordStart = {
            voiceTipsTv.text = context.getString(R.string.voice_sign_recording)
        }
        // Reads the recorded file's location from AudioController once recording ends, and shows
        // the playback and confirm controls.
        recordButton.onRecordStop = {
            localAudioPath = AudioController.instance.getFilePath()
            voiceTipsTv.text = context.getString(R.string.voice_sign_play)
            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
        }
        recordButton.onPlaying = {
            voiceLottie.playAnimation()
        }
        recordButton.onPlayStop = {
            voiceLottie.cancelAnimation()
        }
        // Preloads an existing recording. It gives the button the path and state 3 with the done
        // image, and shows the same views as after a finished recording.
        if (audioLength > 0 && audioPath != null) {
            voiceTipsTv.text = context.getString(R.string.voice_sign_play)
            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
            voiceTimeTv.text = "${audioLength}s"
            recordButton.audioPath = audioPath
            recordButton.state = 3
            recordButton.setImageResource(R.mipmap.bg_voice_sign_done)
        }
        if (isTopicEdit) {
            llTopHint.visibility = View.VISIBLE
            tvTitle.text = context.getText(R.string.voice_record_hint)
        }
        // Hiding tips also hides the title, even when isTopicEdit has just set its text.
        if (!isShowTips) {
            tagTfl.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }

    companion object Launcher {
        /**
         * Shows the voice sign dialog as a bottom popup.
         *
         * @param activity        the host activity
         * @param audioLength     the length of an existing recording in seconds
         * @param audioUrl        the path of an existing recording
         * @param isTopicEdit     whether the top hint is shown
         * @param isShowTips      whether the tag tips and title are shown
         * @param saveAction      called with the saved info after upload
         */
        fun show(
            activity: FragmentActivity,
            audioLength: Int = 0,
            audioUrl: String? = null,
            isTopicEdit: Boolean = false,
            isShowTips: Boolean = true,
            saveAction: (EditInfoBean) -> Unit = {},
        ) {
            // Back press, outside touch and drag are all disabled, so only cancel or done close
            // the popup. isShowTips defaults to true here, unlike the constructor's default of
            // false.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(
                    ReplySignDialog(
                        activity,
                        audioLength,
                        audioUrl,
                        isTopicEdit,
                        isShowTips,
                        saveAction
                    )
                )
                .show()
        }
    }
}
