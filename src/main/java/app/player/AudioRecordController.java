package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import core.AudioRecorderCore;
import core.UsageTracker;

/**
 * 视频录制操作控制类
 */
@SuppressWarnings("unused")
public final class AudioRecordController {
    /**
     * Every method delegates to this recorder, which is created in the constructor.
     */
    public AudioRecorderCore recorder;

    public AudioRecordController() {
        recorder = new AudioRecorderCore();
    }

    /**
     * Start recording a section
     *
     * @return may this operation success
     */
    public boolean startSection() {
        // A null path is passed through unchanged to startSection(String).
        return startSection(null);
    }

    /**
     * Start recording a section
     *
     * @param path section path
     * @return may this operation success
     */
    public boolean startSection(String path) {
        // The report and both tracking calls, including record_image_rotate, run before the start,
        // so all three happen even when starting fails.
        UsageTracker.getInstance().reportInfo(recorder.getReportInfo());
        UsageTracker.getInstance().track(UsageTracker.Feature.record_image_rotate);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_section);
        return recorder.startSection(path);
    }

    /**
     * Stop recording video
     */
    public void stopRecording() {
        recorder.stopRecording();
    }

    public void setExportCallback(ExportCallback listener) {
        recorder.setExportCallback(listener);
    }

    public boolean isPaused() {
        return recorder.isPaused();
    }

    public boolean isStopped() {
        return recorder.isStopped();
    }

    public void pause() {
        // This is the only pausing shortcut; resuming needs setPaused(false).
        setPaused(true);
    }

    /**
     * Set the recording pause or resume
     *
     * @param paused pause or resume status
     */
    public void setPaused(boolean paused) {
        recorder.setPaused(paused);
    }

    public boolean isEnabled() {
        // Reports the recorder's info on every call, so polling this query reports each time.
        UsageTracker.getInstance().reportInfo(recorder.getReportInfo());
        return recorder.isEnabled();
    }

    /**
     * returns the total recording time.
     *
     * @return records the time length
     */
    public int getDuration() {
        return recorder.getDuration();
    }

    /**
     * Mute
     *
     * @param mute mute recording
     */
    public void setMute(boolean mute) {
        recorder.setMute(mute);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_mute);
    }

    /**
     * Release the recorder resources
     */
    public void release() {
        recorder.release();
    }

    public void init(Context context,
                     RecordConfig recordConfig,
                     MicrophoneSetting cameraConfig,
                     ExportConfig exportConfig,
                     RecordListener listener,
                     PermissionChecker checker) {
        // Unlike RecordController.init, no permission check changes exportConfig here; it is
        // passed as given. Tracking runs only after init returns.
        recorder.init(context, recordConfig, cameraConfig, exportConfig, listener, checker);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_microphone_capture);
    }

    public void destroy() {
        recorder.destroy();
    }

    /**
     * @param status FeedLoveStatus
     */
    public final void setFeedLoveStatus(FeedLoveStatus status) {
        recorder.setFeedLoveStatus(status);
    }

    /**
     * Set the audio mix
     *
     * @param fileDescriptor AssetFileDescriptor
     */
    public void setAudioMix(AssetFileDescriptor fileDescriptor) {
        recorder.setAudioMix(fileDescriptor);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_audio_mix);
    }

    /**
     * Set the audio mix
     *
     * @param path AudioFilePath
     */
    public void addAudioFile(String path) {
        // Counted as record_audio_mix, the same feature as setAudioMix.
        recorder.addAudioFile(path);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_audio_mix);
    }

    /**
     * @param quality quality value
     */
    public void setQuality(int quality) {
        recorder.setQuality(quality);
    }

    /**
     * Set the speed of the video
     *
     * @param speed speed value
     */
    public void setSpeed(double speed) {
        recorder.setSpeed(speed);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_speed);
    }

    public final void setEffectConfig(EffectConfig config) {
        recorder.setEffectConfig(config);
    }
}
