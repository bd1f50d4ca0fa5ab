// Part of the media engine stand-in (the native camera and microphone recorders are not on this
// machine): the section bookkeeping both recorders share. A section starts and stops by the clock;
// no picture or sound is captured, so settings for the capture are ignored. Starting needs the encode setting that RecordController enables
// after its licence check, so unlicensed recording is refused with error 8.
package core;

import android.os.SystemClock;

import app.player.ExportCallback;
import app.player.ExportConfig;
import app.player.FeedLoveStatus;
import app.player.RecordListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import record.Section;

/**
 * Finished sections are pushed onto sections in order, each starting where the earlier ones end.
 * The running section exists only as recording, sectionPath and sectionStart until stopRecording
 * pushes it. Subclasses set exportConfig, listener and maxDuration.
 */
abstract class RecorderCore {
    static final int ERROR_UNAUTHORIZED = 8;

    protected ExportConfig exportConfig;
    protected RecordListener listener;
    protected final Stack<Section> sections = new Stack<>();
    protected final List<String> audioFiles = new ArrayList<>();
    /**
     * Until a subclass sets it, the length is not limited.
     */
    protected long maxDuration = Long.MAX_VALUE;
    /**
     * This divides clock time: at 2.0 a 4 s section counts as 2 s.
     */
    private double speed = 1.0;
    /**
     * This runs parallel to sections: entry i is the speed that section i was recorded at.
     */
    private final List<Float> speeds = new ArrayList<>();
    private boolean recording;
    /**
     * paused is only stored and reported; it does not stop the clock or change durations.
     */
    private boolean paused;
    private String sectionPath;
    private long sectionStart;

    /**
     * Refused without the enabled encode setting, while a section runs, or once the maximum
     * duration is used up.
     */
    public synchronized boolean startSection(String path) {
        // Only this refusal reports error 8 to the listener; the others below just return false.
        if (exportConfig == null || !exportConfig.isEnabled()) {
            if (listener != null) {
                listener.onError(ERROR_UNAUTHORIZED);
            }
            return false;
        }
        // getDuration is capped at maxDuration, so reaching the cap means the limit is used up.
        if (recording || getDuration() >= maxDuration) {
            return false;
        }
        recording = true;
        sectionPath = path;
        // elapsedRealtime is monotonic, so changes to the wall clock do not alter section lengths.
        sectionStart = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStart();
        }
        return true;
    }

    /**
     * Ends the running section. Its length is the clock time divided by the speed, cut to what is
     * left of the maximum duration.
     */
    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        // The sum of the earlier sections becomes the new section's start.
        long start = recordedDuration();
        // Example: 3000 ms of clock at speed 2.0 gives 1500; with maxDuration 10000 and 9000
        // already recorded, it is cut to 1000.
        long length = (long) ((SystemClock.elapsedRealtime() - sectionStart) / speed);
        length = Math.min(length, maxDuration - start);
        sections.push(new Section(sectionPath, 0, 0, start, length, 0, 0));
        // The speed is stored per section, so a later setSpeed does not change sections already
        // recorded.
        speeds.add((float) speed);
        if (listener != null) {
            listener.onStop();
        }
    }

    private long recordedDuration() {
        long total = 0;
        for (Section section : sections) {
            total += section.getDurationMs();
        }
        return total;
    }

    /**
     * The recorded sections' length in milliseconds, with the running section so far.
     */
    public synchronized int getDuration() {
        long total = recordedDuration();
        if (recording) {
            // The running part uses the current speed, so changing speed mid-section changes both
            // this reading and the final length.
            total += (long) ((SystemClock.elapsedRealtime() - sectionStart) / speed);
        }
        // The total is capped at maxDuration before the cast to int.
        return (int) Math.min(total, maxDuration);
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    public synchronized boolean isStopped() {
        // This is simply the opposite of isRecording; a paused state does not count.
        return !recording;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public List<Float> getSpeedList() {
        // A copy is returned, so callers cannot change the stored list.
        return new ArrayList<>(speeds);
    }

    public void setMute(boolean mute) {
    }

    /**
     * Nothing is encoded here, so there is nothing to report to it.
     */
    public void setExportCallback(ExportCallback callback) {
    }

    public void setFeedLoveStatus(FeedLoveStatus status) {
    }

    public String getOutputPath() {
        // The path of the last finished section, or null before the first one is stopped.
        return sections.isEmpty() ? null : sections.peek().getFileName();
    }

    public List<String> getAudioFiles() {
        return new ArrayList<>(audioFiles);
    }

    /**
     * This reports the section count, the capped duration and whether a section is running.
     */
    public synchronized JSONObject getReportInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("sections", sections.size());
            info.put("duration", getDuration());
            info.put("recording", recording);
        } catch (JSONException ignored) {
        }
        return info;
    }

    public synchronized void release() {
        // A running section is pushed first, and onStop fires before the listener is dropped;
        // sections, speeds and audio files are kept.
        stopRecording();
        listener = null;
    }

    public synchronized void destroy() {
        // destroy also clears every list, so a later getDuration is 0 and getOutputPath returns
        // null.
        release();
        sections.clear();
        speeds.clear();
        audioFiles.clear();
    }
}
