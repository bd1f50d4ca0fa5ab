/*
 * Lets the user edit one saved phrase entry made of text, an image and a voice clip, then submit
 * it through the view model. The entry arrives as a parcelable extra and is changed in place as
 * the user edits: typed text, an uploaded image URL, and voice data received on an event bus.
 * After each change, the image or voice area is redrawn and updateHint is re-run to enable or
 * disable the title bar's save action. A successful submit closes the screen.
 */
package com.melmeren.tk.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import app.binding2.EditTopicBinding
import app.message.EditTopicViewModel
import app.ui.helper.dpToPx
import app.user.CosUploader
import app.user.MediaPicker
import app.util.KeyboardUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.dialog.VoiceSignDialog
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.net.entity.EditCommonWordsRequest
import com.melmeren.tk.common.net.entity.EditInfoBean
import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean
import com.melmeren.tk.im.R

@Route(path = "/redact/topic")
class EditTopicActivity : BaseActivity<EditTopicBinding>() ,View.OnClickListener{

    private val viewModel: EditTopicViewModel by viewModels()
    val pictureHelper by lazy {
        MediaPicker()
    }
    /**
     * Local file of the latest recording; the voice button plays it in preference to the stored
     * audio value.
     */
    private var audioLocalPath:String?=null
    /**
     * Every edit goes through safe calls, so if the extra is missing, edits do nothing and submit
     * sends an all-null request.
     */
    private var topic : TopicP2PFemaleBean? = null

    override fun createBinding(): EditTopicBinding {
        return EditTopicBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // setupContent reads this object, so it has to be loaded first.
        topic = intent.getParcelableExtra("INFO_KEY")
        setupContent()
    }

    override fun initListener() {

        LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY")
            .observe(this) { event ->
                onEditInfo(event)
        }

        binding.titleBar.setRightMoreClick {
            // The request is built from the current topic at tap time, so it carries the edits
            // made so far.
            val req = EditCommonWordsRequest(
                topic?.text,
                topic?.image,
                topic?.audio,
                topic?.size,
                topic?.duration,
                topic?.id
            )
            viewModel.submit(req)
        }
        binding.etText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Stored trimmed, so text that is only spaces counts as empty for updateHint.
                topic?.text = s.toString().trim()
                updateHint()
            }

        })
        pictureHelper.resultLiveData.observe(this) {
            // Only the first picked item is used; an empty list or a missing compress path is
            // ignored.
            if (!it.list.isNullOrEmpty() && !it.list[0].compressPath.isNullOrEmpty()) {
                binding.ivImage.loadRoundImage(
                    url = it.list[0].compressPath,
                    radius = dpToPx(12f),
                )
                // The local file is previewed at once, but topic.image is set only in the upload
                // callback. Until the upload finishes, the image does not count toward enabling
                // save.
                CosUploader.uploadWithCallback(
                     this,
                    "commonwords",
                    it.list[0].compressPath
                ) { url ->
                    topic?.image = url
                    updateHint()
                }
                binding.ivImage.setBackgroundResource(0)
                binding.ivDeleteIcon.visibility = View.VISIBLE
            }
        }
        viewModel.state.observeState(this) {
            onSuccess {
                finish()
            }
        }
    }

    /**
     * Voice data arrives on the EDIT_INFO_KEY bus rather than as a return value. The local path is
     * kept for playback, while info and audioLength go into the topic for submission.
     */
    private fun onEditInfo(bean: EditInfoBean){
        audioLocalPath = bean.audioLocalPath
        topic?.audio = bean.info
        topic?.duration= bean.audioLength
        updateAudio()
        updateHint()

    }

    @SuppressLint("SetTextI18n")
    private fun setupContent() {
        binding.titleBar.setTitle("常用语${topic?.position}")
        updateImage()
        updateAudio()
        val toString = topic?.text
        if (!toString.isNullOrEmpty()) {
            binding.etText.setText(toString)
            // Moves the cursor to the end of the preloaded text.
            topic?.text?.let { binding.etText.setSelection(it.length) }
        }
        updateHint()
        binding.ivDeleteIcon.setOnClickListener(this)
        binding.ivDeleteVoice.setOnClickListener(this)
        binding.ivImage.setOnClickListener(this)
        binding.tvVoice.setOnClickListener(this)
    }

    private fun updateImage() {
        if (topic?.image.isNullOrEmpty()) {
            binding.ivImage.setImageResource(R.mipmap.ic_edit_life_camera)
            binding.ivImage.setBackgroundResource(R.drawable.shape_f4f5f8_12)
            binding.ivDeleteIcon.visibility = View.GONE
        } else {
            binding.ivImage.loadRoundImage(
                url = topic?.image,
                radius = dpToPx(12f),
            )
            binding.ivImage.setBackgroundResource(0)
            binding.ivDeleteIcon.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAudio(){
        if (topic?.audio.isNullOrEmpty()){
            binding.tvVoice.text = "点击录制语音"
            binding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.ivDeleteVoice.visibility = View.GONE
            binding.tvVoice.textSize = 12F
        }else{
            // The duration is shown with a '' suffix, so 5 displays as 5''.
            binding.tvVoice.text = "${topic?.duration}''"
            binding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_voice_sign_wave, 0, 0, 0)
            binding.ivDeleteVoice.visibility = View.VISIBLE
            binding.tvVoice.textSize = 14F
        }
    }

    // Saving is allowed only when at least two of image, voice and text are filled in.
    private fun updateHint() {
        val pic = topic?.image
        val audio = topic?.audio
        val text = topic?.text
        // Example: image set, text "hi" and audio empty. No pair is fully empty, so save is
        // enabled. With only text filled, the first pair is empty, so save stays disabled and the
        // hint shows.
        if (
            (pic.isNullOrEmpty() && audio.isNullOrEmpty()) ||
                    (pic.isNullOrEmpty() && text.isNullOrEmpty()) ||
            (audio.isNullOrEmpty() && text.isNullOrEmpty())) {
            binding.titleBar.setRightMoreEnable(false)
            binding.tvHint.visibility = View.VISIBLE
        } else {
            binding.titleBar.setRightMoreEnable(true)
            binding.tvHint.visibility = View.GONE
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a quick tap (up less than 100 ms after down) hides the keyboard; longer presses
        // keep it open. The event is always passed on.
        if (ev?.action == MotionEvent.ACTION_UP && ev.eventTime - ev.downTime < 100) KeyboardUtil.hideKeyboard(binding.root)
        return super.dispatchTouchEvent(ev)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker gets its result through this callback, so resultLiveData is never fed without
        // this forwarding.
        pictureHelper.handleResult(requestCode,resultCode,data)
    }

    override fun onClick(v: View?) {
        when{
            v == binding.ivDeleteIcon ->{
                topic?.image = ""
                updateImage()
                updateHint()
            }
            v == binding.ivDeleteVoice -> {
                topic?.audio = ""
                audioLocalPath = ""
                // Duration is reset along with audio so the voice area and any later request do
                // not keep the old length.
                topic?.duration= 0
                updateAudio()
                updateHint()
            }
            v == binding.ivImage -> {
                 pictureHelper.startFromActivity(this, enableCrop = false)
            }
            v== binding.tvVoice -> {
                // An empty local path falls back to the stored audio value, and then to an empty
                // string.
                val audio = audioLocalPath.takeIf { !it.isNullOrEmpty() }
                    ?: topic?.audio.orEmpty()
                VoiceSignDialog.show(this, topic?.duration ?: 0, audio,true)
            }
        }
    }

    fun onEmpty() {
    }
}
