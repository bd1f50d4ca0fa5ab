/*
 * Collects video encoding settings as mutable fields with defaults and derives two results from
 * them: the output size and a text map of encoder options. Width and height are chosen as a pair.
 * Either both come from the preferred size or both come from the size level, so one preferred side
 * never mixes with a level side.
 */
package app.player;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Video encoding settings. The encoded size is the preferred size when one is set, otherwise the
 * size of the size level. The enabled flag is set only by RecordController.init, after its
 * permission check passes; recording needs it.
 */
@SuppressWarnings("unused")
public class ExportConfig {

    public enum BitrateMode {
        QUALITY_PRIORITY,
    }

    public enum Profile {
        BASELINE,
    }

    public enum SizeLevel {
        /**
         * The only level is square, 480 by 480, so with no preferred size the encoded output is
         * square.
         */
        VIDEO_ENCODING_SIZE_LEVEL_480P_1(480, 480);

        public final int width;
        public final int height;

        SizeLevel(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Zero until setPreferredSize runs. Zero or below on either side makes both size getters fall
     * back to the size level.
     */
    private int preferredWidth;
    private int preferredHeight;
    /**
     * Defaults are 30 frames per second, 1,000,000 bits per second and an I-frame interval of 30,
     * which getEncoderOptions sends as gop.
     */
    private int fps = 30;
    private int bitrate = 1000000;
    private int iFrameInterval = 30;
    private BitrateMode bitrateMode = BitrateMode.QUALITY_PRIORITY;
    private Profile profile = Profile.BASELINE;
    private SizeLevel sizeLevel = SizeLevel.VIDEO_ENCODING_SIZE_LEVEL_480P_1;
    private boolean hwCodecEnabled = true;
    /**
     * Zero by default and stored with no range check.
     */
    private int rotationInMetadata;
    private boolean constFrameRateEnabled;
    private DisplayMode displayMode = DisplayMode.FIT;
    private boolean enabled;

    /**
     * The context is taken for callers that build settings from a screen; nothing here reads it.
     */
    public ExportConfig(Context context) {
    }

    public void setPreferredSize(int width, int height) {
        this.preferredWidth = width;
        this.preferredHeight = height;
    }

    public int getPreferredWidth() {
        return preferredWidth;
    }

    public int getPreferredHeight() {
        return preferredHeight;
    }

    public int getWidth() {
        // Preferred 720 by 1280 gives 720 here. Preferred 720 by 0 fails the test, so this gives
        // the level's 480, and getHeight also gives 480.
        return preferredWidth > 0 && preferredHeight > 0 ? preferredWidth : sizeLevel.width;
    }

    public int getHeight() {
        return preferredWidth > 0 && preferredHeight > 0 ? preferredHeight : sizeLevel.height;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public void setIFrameInterval(int iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
    }

    public BitrateMode getBitrateMode() {
        return bitrateMode;
    }

    public void setBitrateMode(BitrateMode bitrateMode) {
        this.bitrateMode = bitrateMode;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public SizeLevel getSizeLevel() {
        return sizeLevel;
    }

    public void setSizeLevel(SizeLevel sizeLevel) {
        this.sizeLevel = sizeLevel;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public void setHWCodecEnabled(boolean hwCodecEnabled) {
        this.hwCodecEnabled = hwCodecEnabled;
    }

    public int getRotationInMetadata() {
        return rotationInMetadata;
    }

    public void setRotationInMetadata(int rotationInMetadata) {
        this.rotationInMetadata = rotationInMetadata;
    }

    public boolean isConstFrameRateEnabled() {
        return constFrameRateEnabled;
    }

    public void setConstFrameRateEnabled(boolean constFrameRateEnabled) {
        this.constFrameRateEnabled = constFrameRateEnabled;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Package-private, so code outside app.player can read the flag but not set it.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Options for the encoder beside size, rate and bitrate.
     */
    public Map<String, String> getEncoderOptions() {
        // A LinkedHashMap keeps the keys in the order put: profile, bitrate_mode, gop. A new map
        // is built on every call, so callers may change it without touching this config.
        Map<String, String> options = new LinkedHashMap<>();
        // Enum names are lower-cased, so the defaults yield baseline and quality_priority.
        options.put("profile", profile.name().toLowerCase());
        options.put("bitrate_mode", bitrateMode.name().toLowerCase());
        // The interval goes out as text, so the default becomes "30".
        options.put("gop", String.valueOf(iFrameInterval));
        return options;
    }
}
