/*
 * Runs a bottom sheet where the user records a voice clip, plays it back and uploads it. onCreate
 * first binds the views, then fills the tag row from the user config, then attaches the click
 * handlers. RecordButton callbacks keep the shared fields recordingLength, localAudioPath and
 * isEditing current while recording. Both the done button and the save choice on cancel lead to
 * uploadAudio, which uploads the local file, sends the resulting EditInfoBean to the event bus and
 * to doAction, then closes. Audio passed in at creation opens the sheet already in its finished,
 * playable state.
 */
package com.melmeren.tk.common.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.audio.AudioController
import app.binding.ItemTagBinding
import app.ui.helper.getContextString
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.CommonConfigManager
import app.user.CosUploader
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.EditInfoBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.ui.edit.detail.view.RecordButton
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.lxj.xpopup.XPopup

/**
 * audioLength is shown with an "s" suffix, so it is read as whole seconds. doAction only runs
 * after an upload succeeds.
 */
class VoiceSignDialog(
    val activity: FragmentActivity,
    val audioLength: Int = 0,
    val audioPath: String? = null,
    var isTopicEdit: Boolean = false,
    var isShowTips: Boolean = false,
    val doAction: (EditInfoBean) -> Unit
) : BottomPopupView(activity) {


    companion object {
        fun show(
            activity: FragmentActivity,
            audioLength: Int = 0,
            audioPath: String? = null,
            isTopicEdit: Boolean = false,
            isShowTips: Boolean = true,
            doAction: (EditInfoBean) -> Unit = {}
        ) {
            // Back press, outside taps and drag are all off, so the sheet closes only through the
            // dismiss calls in its own handlers. Here isShowTips defaults to true, while the
            // constructor defaults it to false.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(
                    VoiceSignDialog(
                        activity,
                        audioLength,
                        audioPath,
                        isTopicEdit,
                        isShowTips,
                        doAction
                    )
                )
                .show()
        }
    }

    lateinit var voiceTimeTv: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_sign
    }

    /**
     * bindViews must run first, because the other two steps read lateinit views and would throw if
     * they were still unassigned.
     */
    override fun onCreate() {
        super.onCreate()
        bindViews()
        loadUserConfig()
        bindClickListeners()
    }

    fun uploadAudio() {
        // Zero means nothing new was recorded. Preloaded audio leaves recordingLength at 0, so
        // with it done just closes and doAction is not called.
        if (recordingLength == 0) {
            dismiss()
        } else {
            // A null local path is passed to the uploader as an empty string.
            CosUploader.uploadWithCallback(activity, "audio", localAudioPath ?: "") { path ->
                if (path.isBlank()) {
                    AppToast.show("因网络中断，请重新点击上传")
                } else {
                    stsAudioPath = path
                    val bean = EditInfoBean(type = 5)
                    bean.info = stsAudioPath
                    bean.audioLength = recordingLength
                    bean.audioLocalPath = localAudioPath
                    // The bean is posted to the bus before doAction runs, and dismiss comes last.
                    LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").post(bean)
                    doAction.invoke(bean)
                    dismiss()
                }
            }
        }
    }

    fun loadUserConfig() {
        CommonConfigManager.loadUserConfig(
            this
        ) { config ->
            tagTfl.adapter = object : TagAdapter<String>(config.audioGuideTipOption) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: String?
                ): View {
                    val binding = ItemTagBinding.inflate(LayoutInflater.from(context))
                    binding.tagView.text = t
                    binding.tagView.setTextColor(Color.WHITE)
                    binding.tagView.setBackgroundResource(R.drawable.shape_7f000000_14)
                    return binding.root
                }
            }
        }
    }

    /**
     * Every onRecording tick sets this to true, and nothing in this class sets it back to false.
     * After a delete, cancel still asks whether to save.
     */
    var isEditing = false

    fun bindClickListeners() {
        cancelTv.nonDoubleClick { _ ->
            // state 2: still recording
            if (recordButton.state == 2) {
                AppToast.show(context.getString(R.string.voice_sign_recording_tips)) {
                    // Moves the toast toward the bottom, 203 units converted to pixels, so it sits
                    // near the controls.
                    setGravity(Gravity.BOTTOM, 0, 203.numberToPx())
                }
            } else {
                // Playback stops first so audio does not keep playing under the prompt or after
                // dismiss.
                recordButton.stopCurrent()
                if (isEditing) {
                    // Confirming save goes through uploadAudio. If recordingLength is still 0
                    // there, this just closes.
                    com.melmeren.tk.common.base.BaseDialog.create(
                        context,
                        context.getString(if (isTopicEdit) R.string.voice_topic_not_save_hint else R.string.voice_sign_save_title),
                        context.getString(R.string.voice_sign_save_content),
                        context.getString(R.string.cancel),
                        context.getString(R.string.save),
                        onCancel = { dismiss() },
                        onConfirm = { uploadAudio() }
                    )
                } else {
                    dismiss()
                }
            }
        }
        // This resets the controls to the empty state. It also clears recordingLength and the local
        // path, but does not touch isEditing.
        deleteIv.nonDoubleClick {
            recordButton.stopCurrent()
            recordingLength = 0
            localAudioPath = null
            deleteIv.visibility = View.GONE
            doneIv.visibility = View.GONE
            voiceLottie.visibility = View.GONE
            recordButton.reset()
            voiceTimeTv.text = "0s"
            voiceTipsTv.text = context.getContextString(R.string.voice_sign_normal)
        }
        doneIv.nonDoubleClick {
            // Playback stops before the upload so the clip is not still playing when the sheet
            // closes.
            recordButton.stopCurrent()
            uploadAudio()
        }
    }

    lateinit var cancelTv: TextView

    /**
     * Remote path returned by the uploader. It is set only on success and copied into the bean's
     * info.
     */
    var stsAudioPath: String? = null
    /**
     * Recorded duration in whole seconds, taken from the onRecording callback.
     */
    var recordingLength = 0
    var localAudioPath: String? = null

    lateinit var deleteIv: ImageView
    lateinit var doneIv: ImageView
    lateinit var voiceLottie: LottieAnimationView
    lateinit var tagTfl: TagFlowLayout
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
        // The callback value is divided by 1000, so it is treated as milliseconds. For example,
        // 4500 becomes 4 and shows "4s", because integer division truncates.
        recordButton.onRecording = {
            recordingLength = (it / 1000L).toInt()
            voiceTimeTv.text = "${recordingLength}s"
            isEditing = true
        }
        recordButton.onRecordStart = { voiceTipsTv.text = context.getString(R.string.voice_sign_recording) }
        // The finished file's path is read from the AudioController singleton when recording
        // stops. The review controls appear only after this.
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
            voiceLottie.pauseAnimation()
        }
        // Preloading sets only the button's audioPath, state and icon. recordingLength and
        // localAudioPath stay unset until the user records again.
        if (audioLength > 0 && audioPath != null) {
            voiceTipsTv.text = context.getString(R.string.voice_sign_play)
            deleteIv.visibility = View.VISIBLE
            doneIv.visibility = View.VISIBLE
            voiceLottie.visibility = View.VISIBLE
            voiceTimeTv.text = "${audioLength}s"
            recordButton.audioPath = audioPath
            // state 3: a finished recording is loaded
            recordButton.state = 3
            recordButton.setImageResource(R.mipmap.bg_voice_sign_done)
        }
        
        // Topic editing shows the hint row and swaps in the topic title text.
        if (isTopicEdit) {
            llTopHint.visibility = View.VISIBLE
            tvTitle.text = context.getText(R.string.voice_record_hint)
        }
        
        // This runs after the topic branch, so hiding the title wins even when isTopicEdit is
        // true.
        if (!isShowTips) {
            tagTfl.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
    }

    /**
     * These views are assigned in bindViews and must not be read before onCreate has called it.
     */
    lateinit var recordButton: RecordButton
    lateinit var voiceTipsTv: TextView
    lateinit var tvTitle: TextView
    lateinit var llTopHint: LinearLayout

}
