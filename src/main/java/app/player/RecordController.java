package app.player;

import android.content.res.AssetFileDescriptor;
import android.opengl.GLSurfaceView;

import java.util.List;

import core.UsageTracker;
import core.VideoRecorderCore;

/**
 * 视频录制操作控制类
 */
@SuppressWarnings("unused")
public final class RecordController {
    /**
     * Every method delegates to this recorder, built in the constructor. The field is public and
     * not final, so reassigning it redirects all later calls to the new instance.
     */
    public VideoRecorderCore recorder;

    public RecordController() {
        recorder = new VideoRecorderCore();
    }

    public boolean loadDraft(String path) {
        // Tracked before the load, so draftbox is counted even when loading fails or throws.
        UsageTracker.getInstance().track(UsageTracker.Feature.draftbox);
        return recorder.loadDraft(path);
    }

    /**
     * @param status FeedLoveStatus
     */
    public final void setFeedLoveStatus(FeedLoveStatus status) {
        recorder.setFeedLoveStatus(status);
    }

    /**
     * Set the filter you want to use
     *
     * @param fileOrAssetPath filter file path or asset path
     */
    public void setFilter(String fileOrAssetPath) {
        // Uses the same delegate as applyFilter; only the second argument differs (true here,
        // false there). Tracking follows the call, so it is skipped if setFilter throws.
        recorder.setFilter(fileOrAssetPath, true);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_filter);
    }

    /**
     * Set the record status listener
     *
     * @param listener RecordStatusListener
     */
    public final void setRecordStatusListener(RecordStatusListener listener) {
        recorder.setRecordStatusListener(listener);
    }

    /**
     * Set the preview config
     *
     * @param config PreviewConfig
     */
    public final void setPreviewConfig(PreviewConfig config) {
        recorder.setPreviewConfig(config);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_preview);
    }

    /**
     * @param utils DisplayUtils
     */
    public void setDisplay(DisplayUtils utils) {
        recorder.setDisplay(utils);
    }

    /**
     * Set the exposure value
     *
     * @param value exposure value
     */
    public void setExposure(int value) {
        recorder.setExposure(value);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_exposure);
    }

    /**
     * @param name filter name
     */
    public void applyFilter(String name) {
        // Same delegate as setFilter, but the flag is false. Both methods track as record_filter,
        // so usage data cannot tell them apart.
        recorder.setFilter(name, false);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_filter);
    }

    /**
     * Set the flashlight status
     *
     * @param on on or off
     * @return may this operation success
     */
    public boolean toggleFlash(boolean on) {
        // Tracked once per call, before the branch, whether the flash is switched on or off and
        // whatever the result.
        UsageTracker.getInstance().track(UsageTracker.Feature.record_flash);
        if (on) {
            return recorder.turnFlashOn();
        }
        return recorder.turnFlashOff();
    }

    /**
     * Set the listener for the editor
     *
     * @param listener EditorListener
     */
    public void setEditorListener(EditorListener listener) {
        recorder.setEditorListener(listener);
    }

    /**
     * Set the mirror
     *
     * @param mirror mirror flag
     */
    public void setMirror(boolean mirror) {
        recorder.setMirror(mirror);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_mirror);
    }

    /**
     * Tracked under the same feature as setMirror, so the two calls are not told apart in usage
     * data.
     */
    public void setMirrorEnabled(boolean mirror) {
        recorder.setMirrorEnabled(mirror);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_mirror);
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
    public void setAudioMixPath(String path) {
        recorder.setAudioMixPath(path);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_audio_mix);
    }

    /**
     * enable the audio record.
     *
     * @param isEnable isEnable now ?
     */
    public void setAudioEnabled(boolean isEnable) {
        recorder.setAudioEnabled(isEnable);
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

    /**
     * Set the video orientation
     *
     * @param orientation orientation value
     */
    public void setOrientation(int orientation) {
        recorder.setOrientation(orientation);
    }

    /**
     * Focus on a ratio location on the screen
     *
     * @param rx x location of the screen
     * @param ry y location of the screen
     */
    public void setFocusRatio(float rx, float ry) {
        recorder.setFocusRatio(rx, ry);
    }

    /**
     * Add custom effect
     *
     * @param customEffect custom effect interface
     */
    public final void setCustomEffect(ResultUtils customEffect) {
        // Defaults the flag to false.
        setCustomEffect(customEffect, false);
    }

    /**
     * {@link #setCustomEffect(ResultUtils)} with an extra flag.
     *
     * @param customEffect custom effect interface
     * @param enable       effect flag
     */
    public final void setCustomEffect(ResultUtils customEffect, boolean enable) {
        recorder.setCustomEffect(customEffect, enable);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_custom_effect);
    }

    /**
     * Add watermark
     *
     * @param watermark the watermark settings
     */
    public void setWatermark(WatermarkSetting watermark) {
        recorder.setWatermark(watermark);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_watermark);
    }

    /**
     * @param name filter name
     */
    public boolean hasFilter(String name) {
        return recorder.hasFilter(name);
    }

    /**
     * Set the zoom of the video
     *
     * @param zoom zoom value
     */
    public void setZoom(float zoom) {
        recorder.setZoom(zoom);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_zoom);
    }

    /**
     * Switch between front and rear cameras
     */
    public void switchCamera() {
        recorder.switchCamera();
        UsageTracker.getInstance().track(UsageTracker.Feature.record_switch_camera);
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

    public void switchCameraTo(CameraSetting.Facing orientation) {
        recorder.switchCameraTo(orientation);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_switch_camera);
    }

    /**
     * Start recording a section
     *
     * @param path section path
     * @return may this operation success
     */
    public boolean startSection(String path) {
        // Tracked before the start, so a section that fails to start is still counted.
        UsageTracker.getInstance().track(UsageTracker.Feature.record_section);
        return recorder.startSection(path);
    }

    /**
     * @param setting FaceBeautySetting
     */
    public void setBeauty(FaceBeautySetting setting) {
        recorder.setBeauty(setting);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_beauty);
    }

    /**
     * Stop recording video
     */
    public void stopRecording() {
        recorder.stopRecording();
    }

    /**
     * Get a preview screenshot
     *
     * @param callback FrameCallback
     */
    public void captureFrame(FrameCallback callback) {
        // Defaults isFastYUV420 to true.
        captureFrame(callback, true);
    }

    /**
     * Get a preview screenshot
     *
     * @param callback     FrameCallback
     * @param isFastYUV420 capture flag
     */
    public void captureFrame(FrameCallback callback, boolean isFastYUV420) {
        recorder.captureFrame(callback, isFastYUV420);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_capture_frame);
    }

    public void setExportCallback(ExportCallback listener) {
        recorder.setExportCallback(listener);
    }

    public boolean isStopped() {
        return recorder.isStopped();
    }

    public boolean isBusy() {
        return recorder.isBusy();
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

    /**
     * whether video is recording
     *
     * @return records the video is recording
     */
    public boolean isRecording() {
        // Reports the recorder's info on every call, so polling this method reports each time.
        UsageTracker.getInstance().reportInfo(recorder.getReportInfo());
        return recorder.isRecording();
    }

    /**
     * get the video formats
     *
     * @return video formats
     */
    public VideoFormat[] getVideoFormats() {
        return recorder.getVideoFormats();
    }

    /**
     * Get video width
     *
     * @return Video width
     */
    public int getVideoWidth() {
        return recorder.getVideoWidth();
    }

    /**
     * Gets the video frame rate
     *
     * @return video frame rate
     */
    public int getFrameRate() {
        return recorder.getFrameRate();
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
     * returns the audio recording list.
     *
     * @return records the audio list.
     */
    public List<String> getAudioFiles() {
        return recorder.getAudioFiles();
    }

    /**
     * get refer output path.
     *
     * @return refer output path
     */
    public String getOutputPath() {
        return recorder.getOutputPath();
    }

    /**
     * returns the video speed list.
     *
     * @return records the video speed list.
     */
    public List<Float> getSpeedList() {
        return recorder.getSpeedList();
    }

    /**
     * the record pause/resume status.
     *
     * @return is record pause now ?
     */
    public boolean isPaused() {
        return recorder.isPaused();
    }

    /**
     * Focus at x,y with width, height
     */
    public void focusAt(int x, int y, int width, int height) {
        recorder.focusAt(x, y, width, height);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_focus);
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

    public void init(GLSurfaceView cameraPreviewView,
                     CameraSetting processor,
                     MicrophoneSetting cameraConfig,
                     ExportConfig exportConfig,
                     RecordListener listener,
                     FaceBeautySetting beautySetting,
                     PermissionChecker checker) {
        // checker must be non-null. When the check passes, exportConfig is enabled before init, so
        // the recorder receives it already enabled. When the check fails, the flag keeps whatever
        // value it had.
        if (checker.check()) {
            exportConfig.setEnabled(true);
        }
        recorder.init(cameraPreviewView, processor, cameraConfig, exportConfig, listener, beautySetting, checker);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_init);
    }

    /**
     * Same as init but without a beauty setting: null is passed in its place. It tracks three
     * features instead of one.
     */
    public void initWithMic(GLSurfaceView cameraPreviewView,
                            CameraSetting processor,
                            MicrophoneSetting cameraConfig,
                            ExportConfig exportConfig,
                            RecordListener listener,
                            PermissionChecker checker) {
        if (checker.check()) {
            exportConfig.setEnabled(true);
        }
        recorder.init(cameraPreviewView, processor, cameraConfig, exportConfig, listener, null, checker);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_init);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_microphone_capture);
        UsageTracker.getInstance().track(UsageTracker.Feature.record_camera_capture);
    }

    public boolean loadPreview(GLSurfaceView cameraPreviewView, ConfigObserver observer) {
        UsageTracker.getInstance().track(UsageTracker.Feature.draftbox);
        // observer must be non-null; only its current config is passed on, not the observer.
        // Tracked as draftbox, like loadDraft.
        return recorder.loadPreview(cameraPreviewView, observer.getConfig());
    }

    public void destroy() {
        recorder.destroy();
    }
}
