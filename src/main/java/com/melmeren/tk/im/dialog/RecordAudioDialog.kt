/*
 * Full-screen popup shown while a voice message is recorded. Creating it starts a 60-second
 * countdown, a Lottie animation and AudioController recording, and touch events passed to
 * dispatchTouch mark whether the finger is still over the slide-range button. Recording ends in
 * completeRecording, reached from the recorder's result callback or the countdown's finish.
 * onRecordCompleted fires only when the finger was in range and the duration is above 1.
 * isOutOfRange and isCompleteRecording are the state these paths share, the second letting
 * completion happen at most once.
 */
package com.melmeren.tk.im.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.audio.AudioController
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R
import com.lxj.xpopup.core.FullScreenDialog
import com.lxj.xpopup.XPopup

/**
 * 录音弹窗
 * @package com.melmeren.tk.im.dialog
 */
class RecordAudioDialog(
    context: Context,
    val onRecordCompleted: () -> Unit,
) : FullScreenPopupView(context) {

    var tvRecordCountDown: TextView? = null
    var ivLottie: LottieAnimationView? = null
    var ivLottieBg: ImageView? = null
    var tvRecordHint: TextView? = null
    var ivRecordSlideRange: Button? = null
    var ivCloseRecord: ImageView? = null
    /**
     * Set by setRangeOfView when the touch leaves the slide-range button; while true,
     * completeRecording does nothing.
     */
    private var isOutOfRange = false
    /**
     * Latched true by the first completeRecording call that passes the range check, so later calls
     * from the recorder or the countdown are ignored.
     */
    private var isCompleteRecording = false
    var countDownTimer: CountDownTimer? = null


    /**
     * Out of range shows the cancel hint and the close icon; in range restores the normal hint and
     * hides the close icon.
     */
    private fun setRangeOfView(isInRange: Boolean) {
        if (!isInRange) {
            isOutOfRange = true
            tvRecordHint?.text = context.getString(R.string.record_audio_cancel_hint)
            ivCloseRecord?.visibility = View.VISIBLE
            ivLottieBg?.setBackgroundResource(R.mipmap.ic_record_audio_ing)
        } else {
            isOutOfRange = false
            tvRecordHint?.text = context.getString(R.string.record_audio_in_range_hint)
            ivCloseRecord?.visibility = View.GONE
            ivLottieBg?.setBackgroundResource(R.mipmap.ic_record_audio_cancel)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        tvRecordCountDown = findViewById(R.id.tv_record_count_down)
        ivLottie = findViewById(R.id.iv_lottie)
        ivLottieBg = findViewById(R.id.iv_lottie_bg)
        ivCloseRecord = findViewById(R.id.iv_close_record)
        tvRecordHint = findViewById(R.id.tv_record_hint)
        ivRecordSlideRange = findViewById(R.id.iv_record_slide_range)
        // Countdown, animation and recording all start here together, so the 60 seconds run from
        // popup creation.
        startCountDown()
        ivLottie?.visibility = View.VISIBLE
        ivLottie?.playAnimation()
        // Whatever success value arrives, null included, the callback goes straight to
        // completeRecording, which applies its own checks.
        AudioController.instance.startRecord(object : AudioController.SuccessCallback {
            override fun onResult(success: Boolean?) {
                completeRecording()
            }
        })
        setRangeOfView(true)
    }

    override fun onDismiss() {
        // Cancelling here keeps onTick and onFinish from running after the popup is gone.
        countDownTimer?.cancel()
        super.onDismiss()
    }

    override fun show(): BasePopupView {
        // 检查上下文是否已销毁
        if (context == null || (context is android.app.Activity && (context as android.app.Activity).isFinishing)) {
            return this
        }
        return super.show()
    }

    override fun dismiss() {
        // 检查上下文是否已销毁
        if (context == null || (context is android.app.Activity && (context as android.app.Activity).isFinishing)) {
            return
        }
        super.dismiss()
    }

    @SuppressLint("Range")
    fun isPointInView(targetView: View?, event: MotionEvent): Boolean {
        val rect = Rect()
        targetView?.let { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    fun completeRecording() {
        if (!isOutOfRange && !isCompleteRecording) {
            isCompleteRecording = true
            // A duration of at most 1 only shows the toast: onRecordCompleted is not called, the
            // popup is not dismissed here, and the latch above blocks any retry.
            if (AudioController.instance.getAudioDuration() <= 1) {
                AppToast.show(context.getString(R.string.speak_not_long))
            } else {
                onRecordCompleted.invoke()
                dismiss()
            }
        }
    }

    fun dispatchTouch(event: MotionEvent) {
        ivRecordSlideRange?.let { target ->
            target.post {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        setRangeOfView(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val isInBound = isPointInView(ivRecordSlideRange, event)
                        setRangeOfView(isInBound)
                    }

                    // Lifting or cancelling stops recording and dismisses without calling
                    // completeRecording; with the countdown cancelled, onRecordCompleted can then
                    // come only from the recorder's result callback.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ivLottie?.cancelAnimation()
                        countDownTimer?.cancel()
                        AudioController.instance.stopRecording()
                        dismiss()
                    }
                }
            }
        }
    }

    fun startCountDown() {
        // Ticks once a second for 60 seconds, and reaching the end counts as completing the
        // recording.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                completeRecording()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 9,500 ms left gives 9; from 10 down to 1 the
                // animation is replaced by the remaining-seconds text.
                val seconds = millisUntilFinished / 1000
                if (seconds in 1..10) {
                    ivLottie?.visibility = View.GONE
                    ivLottie?.cancelAnimation()
                    tvRecordCountDown?.visibility = View.VISIBLE
                    tvRecordCountDown?.text =
                        context.getString(R.string.record_audio_count_down_hint, seconds.toString())
                }
            }
        }
        countDownTimer?.start()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_record_audio

    /**
     * Runs at construction, before XPopup shows the popup; if no dialog exists yet, it builds a
     * FullScreenDialog hosting this view and gives its window the application-panel type.
     */
    init {
        if (dialog == null) {
            dialog = FullScreenDialog(context).setContent(this)
            dialog.window?.let { window ->
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            }
        }
    }

    companion object {
        /**
         * 显示录音弹窗
         */
        fun show(context: Context, onRecordCompleted: () -> Unit): RecordAudioDialog {
            // animationDuration(0) opens it without animation, and the instance is returned so the
            // caller can pass touches to dispatchTouch.
            val dialog = RecordAudioDialog(context, onRecordCompleted)
            XPopup.Builder(context)
                .animationDuration(0)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }
}
