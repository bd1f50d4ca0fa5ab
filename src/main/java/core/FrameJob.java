// Part of the media engine stand-in (the native decoder and encoder are not on this machine): a
// file job reads the pictures of its source ranges through PoolPlayer, one per output frame, and
// writes them through FrameWriter on its own thread. Error 2: no picture to write; 6: the output
// cannot be started; 21: a write failed.
package core;

import android.graphics.Bitmap;

import app.media.pool.PoolPlayer;
import app.player.ExportCallback;
import app.player.FrameResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A job is started once and runs on its own thread. Ranges, output, speed and exactness are fixed
 * when it is built. cancel may be called from another thread and is read before each frame. await
 * blocks until execute ends. Every callback is made on the job's thread.
 */
final class FrameJob {
    static final int ERROR_NO_CONTENT = 2;
    static final int ERROR_START = 6;
    static final int ERROR_WRITE = 21;

    /**
     * This is applied to each decoded picture before it is written and may return another bitmap.
     * Without a painter the picture is written as decoded; a null picture becomes black in
     * FrameWriter.
     */
    interface Painter {
        Bitmap paint(Bitmap picture);
    }

    /**
     * A part of a source file, in milliseconds, read backwards when reversed.
     */
    static final class Range {
        final String path;
        final long start;
        final long end;
        /**
         * The times are computed forward and then reversed, so a reversed range gives the same
         * frames in the opposite order.
         */
        final boolean reverse;

        Range(String path, long start, long end, boolean reverse) {
            this.path = path;
            this.start = start;
            this.end = end;
            this.reverse = reverse;
        }
    }

    private final List<Range> ranges;
    private final String output;
    /**
     * This is the step in source time per output frame, relative to real speed.
     */
    private final double speed;
    private final boolean exact;
    private volatile boolean canceled;
    private Thread thread;

    FrameJob(List<Range> ranges, String output, double speed, boolean exact) {
        this.ranges = ranges;
        this.output = output;
        this.speed = speed;
        this.exact = exact;
    }

    /**
     * A size or bitrate of 0 takes the first readable source's; so does the frame rate.
     */
    void start(final int width, final int height, final int bitrate, final Painter painter, final ExportCallback callback) {
        // start returns at once; all reading, writing and callbacks happen on this thread.
        thread = new Thread("FrameJob") {
            @Override
            public void run() {
                execute(width, height, bitrate, painter, callback);
            }
        };
        thread.start();
    }

    private void execute(int width, int height, int bitrate, Painter painter, ExportCallback callback) {
        // Every player is kept, including ones that failed to open, so that finally releases them
        // all. timePlayers runs parallel to times: entry i is the player that seeks times.get(i).
        List<PoolPlayer> players = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        List<PoolPlayer> timePlayers = new ArrayList<>();
        // 30 is used when the first opened source reports no positive frame rate.
        int fps = 30;
        boolean probed = false;
        try {
            for (Range range : ranges) {
                PoolPlayer player = new PoolPlayer(range.path);
                players.add(player);
                // A source that does not open adds no frames, and the job goes on with the rest.
                if (player.getState() != PoolPlayer.STATE_OPENED) {
                    continue;
                }
                // Rate, size and bitrate are probed once, from the first source that opens; later
                // sources of another size are scaled when they are written.
                if (!probed) {
                    probed = true;
                    fps = player.getFrameRate() > 0 ? player.getFrameRate() : fps;
                    width = width > 0 ? width : player.getWidth();
                    height = height > 0 ? height : player.getHeight();
                    bitrate = bitrate > 0 ? bitrate : player.getBitrate();
                }
                // The range is clipped to the source's length; when start is not below end, the
                // range gives no frames.
                long end = Math.min(range.end, player.getDuration());
                List<Long> rangeTimes = new ArrayList<>();
                // One output frame per frame interval; the source advances by the speed.
                for (double t = range.start; t < end; t += 1000.0 / fps * speed) {
                    rangeTimes.add((long) t);
                }
                if (range.reverse) {
                    Collections.reverse(rangeTimes);
                }
                times.addAll(rangeTimes);
                for (int i = 0; i < rangeTimes.size(); i++) {
                    timePlayers.add(player);
                }
            }
            // Error 2 is reported before any output is created.
            if (times.isEmpty() || width <= 0 || height <= 0) {
                callback.onError(ERROR_NO_CONTENT);
                return;
            }
            FrameWriter writer = new FrameWriter(width, height);
            if (!writer.open(output, fps, bitrate, Collections.<String, String>emptyMap())) {
                callback.onError(ERROR_START);
                return;
            }
            for (int i = 0; i < times.size(); i++) {
                // Cancelling stops between frames only, not during a seek or write. The partial
                // file is closed without being ended and then removed.
                if (canceled) {
                    writer.abort();
                    new File(output).delete();
                    callback.onCanceled();
                    return;
                }
                FrameResult frame = timePlayers.get(i).seekFrame(times.get(i), exact);
                Bitmap picture = painter == null ? frame.bitmap : painter.paint(frame.bitmap);
                // Output time depends only on the frame index, not on speed or direction, e.g.
                // frame 3 at 30 fps is written at 100 ms.
                if (!writer.write(picture, Math.round(i * 1000.0 / fps))) {
                    writer.abort();
                    callback.onError(ERROR_WRITE);
                    return;
                }
                // Progress is (i + 1) / n, so the last frame reports 1.0 before the result
                // callback.
                callback.onProgress((i + 1) / (float) times.size());
            }
            // close ends the file; if its end cannot be written, error 21 is reported instead of
            // success.
            if (writer.close()) {
                callback.onSuccess(output);
            } else {
                callback.onError(ERROR_WRITE);
            }
        } finally {
            // This runs on every path, including the early returns for errors and cancelling.
            for (PoolPlayer player : players) {
                player.release();
            }
        }
    }

    boolean isRunning() {
        // This is true from thread start until execute returns, and false before start.
        return thread != null && thread.isAlive();
    }

    void cancel() {
        // Only the flag is set; the file is removed and onCanceled is called later, from the job's
        // thread, at the next frame. After the last frame it has no effect.
        canceled = true;
    }

    /**
     * Waits for the job's thread to end.
     */
    void await() {
        if (thread != null) {
            try {
                // If the waiting thread is interrupted, its interrupt flag is restored and it
                // returns without waiting for the job.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
