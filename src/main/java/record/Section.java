/*
 * Holds, without change, what is known about one recorded piece: its file, the indexes of its
 * audio and video tracks inside that file, its start within the session, its length and the frame
 * count of each track. Every field is set once in the constructor and only read back through
 * getters.
 */
package record;

/**
 * One recorded piece of a recording session: its file, the track indexes in that file, where it
 * starts in the session, how long it lasts and how many frames each track holds.
 */
public class Section {
    private final String fileName;
    private final int audioIndex;
    private final int videoIndex;
    private final long startTimeMs;
    private final long durationMs;
    private final int audioFrameNum;
    private final int videoFrameNum;

    /**
     * No argument is checked, so null names or negative values are kept as given.
     */
    public Section(String fileName, int audioIndex, int videoIndex, long startTimeMs, long durationMs,
                   int audioFrameNum, int videoFrameNum) {
        this.fileName = fileName;
        this.audioIndex = audioIndex;
        this.videoIndex = videoIndex;
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
        this.audioFrameNum = audioFrameNum;
        this.videoFrameNum = videoFrameNum;
    }

    public String getFileName() {
        return fileName;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getAudioFrameNum() {
        return audioFrameNum;
    }

    public int getVideoFrameNum() {
        return videoFrameNum;
    }
}
