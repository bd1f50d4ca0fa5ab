// Stand-in for the media engine's camera recorder (no camera, encoder or GL preview on this
// machine). Sections are kept by RecorderCore, and a draft file gives back its sections and maximum
// duration. Camera, preview and effect settings have nothing to act on and are ignored, the flash
// reports that it cannot switch, and a captured frame has no picture.
package core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.opengl.GLSurfaceView;

import app.media.pool.RecordDraft;
import app.player.CameraSetting;
import app.player.DisplayUtils;
import app.player.EditorListener;
import app.player.EffectConfig;
import app.player.ExportConfig;
import app.player.FaceBeautySetting;
import app.player.FrameCallback;
import app.player.FrameResult;
import app.player.MicrophoneSetting;
import app.player.PermissionChecker;
import app.player.PreviewConfig;
import app.player.RecordListener;
import app.player.RecordStatusListener;
import app.player.ResultUtils;
import app.player.VideoFormat;
import app.player.WatermarkSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VideoRecorderCore extends RecorderCore {
    /**
     * Taken from the view in init. It is null before init or when init got no view, and then
     * loadDraft and the asset lookup in hasFilter have no context.
     */
    private Context context;

    public void init(GLSurfaceView view, CameraSetting cameraSetting, MicrophoneSetting microphoneSetting,
                     ExportConfig exportConfig, RecordListener listener, FaceBeautySetting beautySetting,
                     PermissionChecker checker) {
        this.context = view == null ? null : view.getContext();
        this.exportConfig = exportConfig;
        this.listener = listener;
        if (listener != null) {
            // onReady is called at once inside init, because nothing has to start first.
            listener.onReady();
        }
    }

    /**
     * Reads a draft file written from RecordDraft.toJson and takes its sections and settings.
     */
    public boolean loadDraft(String path) {
        RecordDraft draft;
        try {
            // The whole file is read as UTF-8. Any read or parse failure returns false and leaves
            // the sections and maximum duration unchanged.
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            draft = RecordDraft.fromJson(context, new JSONObject(json));
        } catch (IOException | JSONException e) {
            return false;
        }
        if (draft == null) {
            return false;
        }
        // The sections are replaced only under the lock and only while not recording. A draft
        // loaded during recording is refused.
        synchronized (this) {
            if (isRecording()) {
                return false;
            }
            // Clearing before adding makes the draft replace the current sections rather than add
            // to them.
            sections.clear();
            sections.addAll(draft.copySections());
        }
        // A draft without a record setting keeps the previous maximum duration. This assignment
        // happens outside the lock.
        if (draft.getRecordSetting() != null) {
            maxDuration = draft.getRecordSetting().getMaxRecordDuration();
        }
        return true;
    }

    /**
     * True when there is a view to show the preview in.
     */
    public boolean loadPreview(GLSurfaceView view, PreviewConfig config) {
        return view != null;
    }

    public void setPreviewConfig(PreviewConfig config) {
    }

    public void setRecordStatusListener(RecordStatusListener listener) {
    }

    public void setEditorListener(EditorListener listener) {
    }

    public void setEffectConfig(EffectConfig config) {
    }

    public void setBeauty(FaceBeautySetting setting) {
    }

    public void setWatermark(WatermarkSetting watermark) {
    }

    /**
     * @param isFile true for a file path, false for an asset path
     */
    public void setFilter(String fileOrAssetPath, boolean isFile) {
    }

    /**
     * Whether the filter exists as a file or as an asset.
     */
    public boolean hasFilter(String name) {
        if (name == null) {
            return false;
        }
        // A file path is tried first, then the same name as an asset path.
        if (new File(name).isFile()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        // Opening the asset is the whole test, and try-with-resources closes the stream right
        // away.
        try (InputStream ignored = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setAudioMix(AssetFileDescriptor fileDescriptor) {
    }

    public void setAudioMixPath(String path) {
        // Every call appends to the list inherited from RecorderCore, so paths build up across
        // calls.
        audioFiles.add(path);
    }

    public void setAudioEnabled(boolean enabled) {
    }

    public void setQuality(int quality) {
    }

    public void setDisplay(DisplayUtils display) {
    }

    public void setExposure(int value) {
    }

    public boolean turnFlashOn() {
        return false;
    }

    public boolean turnFlashOff() {
        return false;
    }

    public void setMirror(boolean mirror) {
    }

    public void setMirrorEnabled(boolean mirror) {
    }

    public void setOrientation(int orientation) {
    }

    public void setFocusRatio(float rx, float ry) {
    }

    public void focusAt(int x, int y, int width, int height) {
    }

    public void setZoom(float zoom) {
    }

    public void setCustomEffect(ResultUtils customEffect, boolean enable) {
    }

    public void switchCamera() {
    }

    public void switchCameraTo(CameraSetting.Facing facing) {
    }

    public void captureFrame(FrameCallback callback, boolean isFastYUV420) {
        // The callback runs at once on the caller's thread, with no picture and the current
        // recorded duration.
        callback.onFrameCaptured(new FrameResult(null, getDuration()));
    }

    public VideoFormat[] getVideoFormats() {
        return new VideoFormat[0];
    }

    public int getVideoWidth() {
        // This and getFrameRate return 0 until init has supplied an export config.
        return exportConfig == null ? 0 : exportConfig.getWidth();
    }

    public int getFrameRate() {
        return exportConfig == null ? 0 : exportConfig.getFps();
    }

    public synchronized boolean isBusy() {
        // Uses the same lock as loadDraft's check, so the answer matches what loadDraft sees.
        return isRecording();
    }
}
