/*
 * Holds one session's limits and file locations as mutable fields whose setters store values
 * unchecked. The cache directory and the output path stay null until set, so readers must handle
 * their absence.
 */
package app.player;

/**
 * Limits and places of one recording session.
 */
@SuppressWarnings("unused")
public class RecordSetting {
    /**
     * Starts at 10000. Any long, including zero or a negative, is stored as given.
     */
    private long maxRecordDuration = 10000;
    private String videoCacheDir;
    private String recordFilePath;
    /**
     * Defaults to FULL, unlike ExportConfig's FIT, so set both when they must agree.
     */
    private DisplayMode displayMode = DisplayMode.FULL;
    /**
     * False by default, and only the getter and setter touch it.
     */
    private boolean recordSpeedVariable;

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public void setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
    }

    public String getVideoCacheDir() {
        return videoCacheDir;
    }

    public void setVideoCacheDir(String videoCacheDir) {
        this.videoCacheDir = videoCacheDir;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public boolean isRecordSpeedVariable() {
        return recordSpeedVariable;
    }

    public void setRecordSpeedVariable(boolean recordSpeedVariable) {
        this.recordSpeedVariable = recordSpeedVariable;
    }
}
