// Stand-in for the media engine's trimmer (no native decoder or encoder on this machine): the range
// is read and written by a FrameJob at the source's size and rate, each output frame stepping
// the source by the speed.
package core;

import android.content.Context;

import app.player.ExportCallback;
import app.player.TrimController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class TrimmerCore {
    private final String input;
    private final String output;
    /**
     * Read only when trim builds its job, so calling setSpeed during a trim does not change that
     * trim.
     */
    private double speed = 1.0;
    private FrameJob job;

    public TrimmerCore(Context context, String input, String output) {
        this.input = input;
        this.output = output;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * @param start from, in milliseconds
     * @param end   to, in milliseconds, cut to the source's duration
     * @param mode  ACCURATE reads the frame at each time, FAST the nearest key frame
     */
    public synchronized void trim(long start, long end, TrimController.TrimMode mode, ExportCallback listener) {
        // A single range from the input, never reversed. The last argument is true only for
        // ACCURATE mode.
        job = new FrameJob(Collections.singletonList(new FrameJob.Range(input, start, end, false)), output, speed,
                mode == TrimController.TrimMode.ACCURATE);
        // No size, bitrate or painter is given, so frames are written without being redrawn here.
        job.start(0, 0, 0, null, listener);
    }

    public JSONObject getReportInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("input", input);
            info.put("output", output);
            info.put("speed", speed);
        } catch (JSONException ignored) {
        }
        return info;
    }

    /**
     * Cancels a running trim, which then deletes its partial file.
     */
    public synchronized void release() {
        if (job != null) {
            job.cancel();
        }
    }

    /**
     * Waits for a running trim to end.
     */
    public void finish() {
        // The job is copied under the lock and awaited outside it, so release, which takes the
        // same lock, can still cancel while finish is waiting.
        FrameJob running;
        synchronized (this) {
            running = job;
        }
        if (running != null) {
            running.await();
        }
    }
}
