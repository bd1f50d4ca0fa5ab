/*
 * Keeps one shared MediaPlayer and one MediaRecorder in a singleton that plays files or raw
 * resources, records microphone audio to AAC files, and routes playback to the loudspeaker or the
 * earpiece. Each play or record call stores its callback. The finish helpers report the result and
 * then drop the player or recorder reference, so their callers release it first. The last played
 * or recorded path stays in filePath for getAudioDuration and switchSpeakerMode. A main-looper
 * handler enforces the recording limit and is cleared whenever the recorder is released.
 */
package app.audio

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.util.AppToast
import log.Logger
import app.user.AudioCallNotifier
import app.user.AppSession
import app.user.CallNotificationManager
import app.util.MmkvStore
import android.content.Context

/**
 * 音频控制器
 *
 */
class AudioController private constructor() {

    private var mediaPlayer: MediaPlayer? = null
    private var mediaRecorder: MediaRecorder? = null
    private val TAG = AudioController::class.java.simpleName
    private var recordCallback: SuccessCallback? = null
    private var playCallback: SuccessCallback? = null
    private var filePath: String? = null
    private val handler = Handler(Looper.getMainLooper())

    fun getFilePath(): String? = filePath
    /**
     * Opens filePath in a separate, synchronously prepared MediaPlayer and returns its length in
     * ms plus 500; clips shorter than 1000 ms or a load failure give 0, e.g. 1500 gives 2000 and
     * 800 gives 0.
     */
    fun getAudioDuration(): Int {
        if (TextUtils.isEmpty(filePath)) return 0
        var duration = 0
        val mp = MediaPlayer()
        try {
            mp.setDataSource(filePath)
            mp.prepare()
            duration = mp.duration
            if (duration >= MIN_DURATION_MS) {
                duration += DURATION_PADDING
            } else {
                duration = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            duration = 0
        } finally {
            mp.release()
        }
        return if (duration < 0) 0 else duration
    }

    /**
     * 是否音视频通话中判断
     */
    val isCallActive: Boolean
        get() {
            // The checks run in this order and only the first match shows its toast, so every read
            // of this property that returns true also shows a toast.
            if (AppSession.instance.teenMode) {
                AppToast.show(BaseApplication.getInstance().getString(R.string.video_call_ing_hint))
                return true
            }
            if (CallNotificationManager.hasActiveWindows()) {
                AppToast.show(BaseApplication.getInstance().getString(R.string.video_call_ing_hint))
                return true
            }
            if (AppSession.instance.isPushEnabled) {
                AppToast.show(BaseApplication.getInstance().getString(R.string.audio_call_ing_hint))
                return true
            }
            if (AudioCallNotifier.hasWindows()) {
                AppToast.show(BaseApplication.getInstance().getString(R.string.audio_call_ing_hint))
                return true
            }
            return false
        }

    private var audioManager: AudioManager? = null
    private var state = 0

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying() ?: false
    }

    /** The microphone is taken by a call (its floating window is up): the chat's voice button then ignores touches. */
    fun isRecording(): Boolean = CallNotificationManager.hasActiveWindows() || AudioCallNotifier.hasWindows()

    /**
     * Runs from the handler 60 s after startRecord, stops the recorder, still reports true to the
     * callback, clears it and shows the limit message.
     */
    private fun onRecordTimeout() {
        releaseRecorder()
        finishRecording(true)
        recordCallback = null
        AppToast.show(
            BaseApplication.getInstance().getString(R.string.record_limit_tips),
        )
    }

    /**
     * Reports to the stored callback and drops the player reference without releasing it; every
     * caller releases the player first.
     */
    private fun finishPlayback(result: Boolean) {
        playCallback?.onResult(result)
        mediaPlayer = null
    }

    private fun finishRecording(result: Boolean) {
        recordCallback?.onResult(result)
        mediaRecorder = null
    }

    /**
     * 播放音频文件，不切换扬声器模式
     */
    fun playFile(filePath: String?, callback: SuccessCallback?): Boolean {
        // Unlike play, it leaves speaker routing untouched; completion releases the player and
        // reports true, a setup failure shows a toast and reports false, and the method returns
        // true either way.
        this.filePath = filePath
        playCallback = callback
        try {
            audioManager = BaseApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()

            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setOnCompletionListener { releasePlayer(); finishPlayback(true) }
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { it.start() }
        } catch (e: Exception) {
            AppToast.show(
                BaseApplication.getInstance().getString(R.string.play_error_tip),
                )
            releasePlayer()
            finishPlayback(false)
        }
        return true
    }

    /**
     * Releases the player without calling or clearing the stored callback.
     */
    fun stopPlayer() {
        releasePlayer()
    }

    /**
     * Releases the player, reports false, then clears the callback so no later result reaches that
     * caller.
     */
    fun cancelPlayback() {
        releasePlayer()
        finishPlayback(false)
        playCallback = null
    }

    /** 循环播放raw资源，正在播放时先中断 */
    fun playRawResource(resId: Int) {
        try {
            if (isPlaying()) {
                cancelPlayback()
            }
            // MediaPlayer.create returns null on failure, and then the null-aware calls below do
            // nothing; exceptions are ignored, and the loop runs until the player is released.
            mediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), resId);
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()

        } catch (e: Exception) {

        }
    }

    fun play(
        filePath: String?,
        callback: SuccessCallback?,
        isOpenLoudSpeaker: Boolean = true,
    ) {
        this.filePath = filePath
        playCallback = callback
        try {
            audioManager = BaseApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The saved setting decides the route only when isOpenLoudSpeaker is true; otherwise
            // the current route is kept.
            applyLoudSpeaker(isOpenLoudSpeaker)

            releasePlayer()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setOnCompletionListener { releasePlayer(); finishPlayback(true) }
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { it.start() }
        } catch (e: Exception) {
            AppToast.show(
                BaseApplication.getInstance().getString(R.string.play_error_tip),
                )
            releasePlayer()
            finishPlayback(false)
        }
    }

    fun stopRecording() {
        releaseRecorder()
        finishRecording(true)
        recordCallback = null
    }

    fun startRecord(callback: SuccessCallback?) {
        recordCallback = callback
        try {
            filePath = AUTO_FILE_PREFIX + System.currentTimeMillis() + ".aac"
            mediaRecorder = MediaRecorder()
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder?.setOutputFile(filePath)
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder?.prepare()
            mediaRecorder?.start()

            // Clears any pending timeout from an earlier recording before arming a new 60 s limit.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ onRecordTimeout() }, RECORD_MAX_MS)
        } catch (e: Exception) {
            Logger.error(TAG, "startRecord failed", e.toString())
            releaseRecorder()
            finishRecording(false)
        }
    }

    /**
     * true turns the loudspeaker on in normal mode, false selects the earpiece in communication
     * mode; each branch sets its stream to its current volume, with flags 0 so no volume UI
     * appears.
     */
    private fun setSpeakerphone(enabled: Boolean) {
        if (enabled) {
            // 开启扬声器
            audioManager?.setSpeakerphoneOn(true)
            audioManager?.mode = AudioManager.MODE_NORMAL  // 普通音频模式
            audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0,
                0,
            )
        } else {
            audioManager?.setSpeakerphoneOn(false)
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager?.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                audioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL) ?: 0,
                0,
            )
        }
    }

    /** 按保存的外放设置切换扬声器，仅在允许外放时生效 */
    fun applyLoudSpeaker(isOpenLoudSpeaker: Boolean) {
        // The saved OPEN_LOUD_SPEAK value defaults to false, which selects the earpiece.
        if (isOpenLoudSpeaker) {
            setSpeakerphone(MmkvStore.getBoolean2("OPEN_LOUD_SPEAK", false))
        }
    }

    /**
     * It only acts while playing. Switching to the earpiece restarts the current file from the
     * start with the same callback, and it passes false so play does not apply the saved setting
     * over the new route.
     */
    fun switchSpeakerMode(isImob: Boolean) {
        if (!isPlaying()) return
        setSpeakerphone(isImob)
        if (!isImob) {
            val callback = playCallback
            stopPlayer()
            play(filePath, callback, false)
        }
    }

    private fun releaseRecorder() {
        // Removes every pending message, including the recording timeout, so the timeout cannot
        // fire after the recorder is gone.
        handler.removeCallbacksAndMessages(null)
        mediaRecorder?.release()
        mediaRecorder = null
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }


    fun interface SuccessCallback {
        fun onResult(success: Boolean?)
    }

    /**
     * With the private constructor, this holder makes instance the single object of this class.
     */
    private object Holder {
        val instance = AudioController()
    }

    companion object {
        private val AUTO_FILE_PREFIX = AudioPaths.getDirectory() + "auto_"
        private const val RECORD_MAX_MS = 60000L    //最大录制时间
        private const val MIN_DURATION_MS = 1000
        private const val DURATION_PADDING = 500
        val instance = Holder.instance
    }
}
