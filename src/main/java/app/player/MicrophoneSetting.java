/*
 * Holds microphone capture settings as plain fields with defaults. The setters store values
 * without checks. The source, rate, channel and format fields are plain ints, so nothing here
 * stops an unsupported combination.
 */
package app.player;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * How the microphone is captured: the android.media source, rate, channel and sample format
 * values, and the capture options.
 */
@SuppressWarnings("unused")
public class MicrophoneSetting {
    /**
     * The defaults are the plain microphone source, 44,100 samples per second, one channel and
     * 16-bit PCM. At those values one second of raw capture is 44,100 × 2 bytes = 88,200 bytes.
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int sampleRate = 44100;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Of the four capture flags only audioPtsOptimizeEnabled starts true. bluetoothSCOEnabled,
     * nseEnabled and aecEnabled start false.
     */
    private boolean bluetoothSCOEnabled;
    private boolean audioPtsOptimizeEnabled = true;
    private boolean nseEnabled;
    private boolean aecEnabled;

    public int getAudioSource() {
        return audioSource;
    }

    /**
     * Takes any int. A value that is not one of the MediaRecorder.AudioSource constants is stored
     * as is.
     */
    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Stored unchecked. With the 16-bit mono default, halving the rate to 22,050 halves the raw
     * data to 44,100 bytes per second.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public boolean isBluetoothSCOEnabled() {
        return bluetoothSCOEnabled;
    }

    public void setBluetoothSCOEnabled(boolean bluetoothSCOEnabled) {
        this.bluetoothSCOEnabled = bluetoothSCOEnabled;
    }

    public boolean isAudioPtsOptimizeEnabled() {
        return audioPtsOptimizeEnabled;
    }

    public void setAudioPtsOptimizeEnabled(boolean audioPtsOptimizeEnabled) {
        this.audioPtsOptimizeEnabled = audioPtsOptimizeEnabled;
    }

    public boolean isNSEEnabled() {
        return nseEnabled;
    }

    public void setNSEEnabled(boolean nseEnabled) {
        this.nseEnabled = nseEnabled;
    }

    public boolean isAECEnabled() {
        return aecEnabled;
    }

    public void setAECEnabled(boolean aecEnabled) {
        this.aecEnabled = aecEnabled;
    }
}
