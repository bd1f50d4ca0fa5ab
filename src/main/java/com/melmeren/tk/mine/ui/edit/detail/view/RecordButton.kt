/*
 * Records a voice clip of up to 60 s and plays it back, drawing a red arc around the image as
 * recording time passes. Each click acts on the current state constant: UN_RECORD asks for the
 * microphone permission, and RECORDING ends the take once at least about 2 s have passed.
 * RECORD_SUCCESS and PLAY_STOP start playback, and PLAYING cancels it. A recording runs a
 * CountDownTimer, an ObjectAnimator on progress and the AudioController recorder together, so
 * ending one means cancelling the others. The host learns of changes through the on* callbacks and
 * can call stopCurrent or reset.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.audio.AudioController
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.util.AppToast
import app.ui.helper.dpToPx
import app.ui.helper.getContextColor
import app.ui.helper.numberToPx
import app.ui.helper.requestPermissions
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import com.hjq.permissions.XXPermissions

// Button states
private const val UN_RECORD = 1
private const val RECORDING = 2
private const val RECORD_SUCCESS = 3
private const val PLAYING = 4
private const val PLAY_STOP = 5

class RecordButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var countDownTimer: CountDownTimer? = null
    /**
     * ObjectAnimator finds this property by the name "progress", so renaming it stops the arc. The
     * setter's postInvalidate redraws the arc on each animation frame.
     */
    var progress = 0F
        set(value) {
            field = value
            postInvalidate()
        }
    var animator: ObjectAnimator? = null
    var rectF: RectF? = null
    var audioPath: String? = null
    val audioPlayer = AudioController.instance
    /**
     * Holds one of the five state constants; onButtonClick and stopCurrent branch on it.
     */
    var state = UN_RECORD

    /**
     * The defaults are no-op objects, so these callbacks can be called without null checks.
     */
    var onRecording: (Long) -> Unit = EmptyRecordingListener
    var onRecordStart: () -> Unit = EmptyRecordStartAction
    var onRecordStop: () -> Unit = EmptyRecordStopAction
    var onPlaying: () -> Unit = EmptyPlayingAction
    var onPlayStop: () -> Unit = EmptyPlayStopAction

    val MAX_TIME = 60
    /**
     * 60 * 1000 = 60000 ms serves as both the timer length and the animator duration, so progress
     * reaches 1 as the timer finishes.
     */
    val timeCount = MAX_TIME * 1000L

    init {
        nonDoubleClick { onButtonClick(it) }
    }

    val paint = Paint().apply {
        isAntiAlias = true
        color = context.getContextColor(R.color.color_FF5252)
        style = Paint.Style.STROKE
        // The stroke is centred on rectF's edge, so half its width spills outward into the 4 dp
        // inset set in onSizeChanged.
        strokeWidth = context.dpToPx(4F).toFloat()
    }

    private fun onButtonClick(view: View) {
        when (state) {
            UN_RECORD -> requestRecordPermission()

            RECORDING -> {
                // Under 2 s only the tip shows and the recorder keeps going; past it the recorder
                // stops and reports through recordCallback, which ends the take once.
                if (progress < 0.0334) stopRecording() else audioPlayer.stopRecording()
            }

            // Plays the file saved at audioPath; playCallback moves the state to PLAY_STOP when
            // playback reports back.
            RECORD_SUCCESS, PLAY_STOP -> {
                audioPlayer.playFile(audioPath, playCallback)
                startPlaying()
            }

            PLAYING -> {
                audioPlayer.cancelPlayback()
                stopPlaying()
            }
        }
    }

    fun requestRecordPermission() {
        // The view must sit in a FragmentActivity, or this cast throws.
        val context = this.context as FragmentActivity
        XXPermissions.with(context)
            .permission(Manifest.permission.RECORD_AUDIO).requestPermissions { permissions, accepted ->
                if (accepted) {
                    startRecording()
                } else {
                    showPermissionDialog()
                }
            }
    }

    /**
     * The accepted value is ignored; any report from the recorder ends the take.
     */
    val recordCallback = object : AudioController.SuccessCallback {
        override fun onResult(accepted: Boolean?) {
            stopRecording()
        }
    }
    val playCallback = object : AudioController.SuccessCallback {
        override fun onResult(accepted: Boolean?) {
            stopPlaying()
        }
    }

    fun stopPlaying() {
        state = PLAY_STOP
        onPlayStop()
        setImageResource(R.mipmap.bg_voice_sign_done)

    }

    fun startPlaying() {
        state = PLAYING
        // 开始播放
        onPlaying.invoke()
        setImageResource(R.mipmap.bg_voice_sign_done)
    }

    fun stopRecording() {
        // Progress goes from 0 to 1 over 60 s, so 0.0334 is about 2 s. A recording shorter than
        // that shows a tip and returns with the state still RECORDING, so the timer, the animator
        // and the recorder keep running.
        if (state == RECORDING && progress < 0.0334) {
            AppToast.show(context.getString(R.string.edit_voice_sign_tips)) {
                setGravity(Gravity.BOTTOM, 0, 203.numberToPx())
            }
            return
        }
        // The state changes before onRecordStop runs. audioPath is read from the recorder here, so
        // playback uses the file of the last finished take.
        state = RECORD_SUCCESS
        onRecordStop()
        audioPath = audioPlayer.getFilePath()
        setImageResource(R.mipmap.bg_voice_sign_done)
        countDownTimer?.cancel()
        // ObjectAnimator.cancel leaves the property at its current value, so progress is set to 0
        // first and the cancelled animator keeps the arc cleared.
        progress = 0F
        postInvalidate()
        animator?.cancel()
    }

    fun startRecording() {
        state = RECORDING
        onRecordStart.invoke()
        setImageResource(R.mipmap.bg_voice_sign_recording)
        // onTick gets the time remaining, and onRecording receives the time elapsed: with 45000 ms
        // left it reports 15000.
        countDownTimer = object : CountDownTimer(timeCount, 1000) {
            override fun onTick(millis: Long) {
                onRecording(timeCount - millis)
            }

            // By now progress is about 1, so stopRecording passes its 2 s check and saves the
            // take.
            override fun onFinish() {
                onRecording(timeCount)
                audioPlayer.stopRecording()
                stopRecording()
            }
        }.apply { start() }
        audioPlayer.startRecord(recordCallback)
        // Progress rises linearly, so at 30 s it is 0.5 and the arc sweeps 180 degrees.
        animator = ObjectAnimator.ofFloat(this, "progress", 0F, 1F)
        animator?.duration = timeCount
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }

    /**
     * Only the state, image and arc are reset; the timer, animator and audioPath are left as they
     * are.
     */
    fun reset() {
        state = UN_RECORD
        setImageResource(R.mipmap.ic_voice_sign_normal)
        progress = 0F
        postInvalidate()
    }

    private fun showPermissionDialog() {
        // 无语音权限
        XPopup.Builder(context).asCustom(
            BasePermissionRefusedDialog(
                context,
                context.getString(R.string.permission_voice_sign),
                R.mipmap.ic_audio_permission
            )
        ).show()
    }

    /**
     * Unlike a click, a take under 2 s is discarded and the button goes back to UN_RECORD without
     * the tip. A longer take is kept through stopRecording.
     */
    fun stopCurrent() {
        when (state) {
            RECORDING -> {
                audioPlayer.stopRecording()
                animator?.cancel()
                if (progress < 0.0334) {
                    countDownTimer?.cancel()
                    reset()
                } else stopRecording()
            }

            PLAYING -> {
                audioPlayer.cancelPlayback()
                stopPlaying()
            }

            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        rectF?.let {
            // Starts at 270 degrees (the top) and sweeps 360 * progress clockwise, so a progress
            // of 0.25 gives a quarter circle.
            canvas.drawArc(it, 270F, 360 * progress, false, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val padding = context.dpToPx(4F)
        // Insets the arc by 4 dp on every side; with a 100 px view and an 8 px inset, the rect
        // runs from 8 to 92.
        rectF = RectF(padding.toFloat(), padding.toFloat(), (w - padding).toFloat(), (h - padding).toFloat())
    }

    private object EmptyRecordingListener : (Long) -> Unit {
        override fun invoke(p1: Long) {
        }
    }

    private object EmptyRecordStartAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object EmptyRecordStopAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object EmptyPlayingAction : () -> Unit {
        override fun invoke() {

        }

    }

    private object EmptyPlayStopAction : () -> Unit {
        override fun invoke() {
        }
    }
}
