// Stand-in for the media engine's microphone recorder (no microphone or audio encoder on this
// machine). Sections are kept by RecorderCore, up to the configured maximum duration; audio
// settings have nothing to act on and are ignored.
package core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import app.player.EffectConfig;
import app.player.ExportConfig;
import app.player.MicrophoneSetting;
import app.player.PermissionChecker;
import app.player.RecordConfig;
import app.player.RecordListener;

/**
 * Adds the microphone-side entry points to the section logic it inherits: init fills the inherited
 * config, listener and limit.
 */
public class AudioRecorderCore extends RecorderCore {
    /**
     * Only recordConfig, exportConfig and listener are read. onReady is called before init
     * returns, so a listener may start a section from inside it.
     */
    public void init(Context context, RecordConfig recordConfig, MicrophoneSetting microphoneSetting,
                     ExportConfig exportConfig, RecordListener listener, PermissionChecker checker) {
        this.exportConfig = exportConfig;
        this.listener = listener;
        // This replaces the unlimited default. startSection refuses once it is reached, and
        // stopRecording cuts the last section to fit.
        this.maxDuration = recordConfig.getMaxDuration();
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Whether recording may start: the encode setting given to init must be enabled.
     */
    public boolean isEnabled() {
        // This is the same test startSection makes, so callers can check it first instead of
        // getting error 8.
        return exportConfig != null && exportConfig.isEnabled();
    }

    public void addAudioFile(String path) {
        // Paths are kept in call order, duplicates included. getAudioFiles returns a copy, and
        // destroy empties the list.
        audioFiles.add(path);
    }

    public void setAudioMix(AssetFileDescriptor fileDescriptor) {
    }

    public void setQuality(int quality) {
    }

    public void setEffectConfig(EffectConfig config) {
    }
}
