/*
 * Plays the timeline on its own video-priority HandlerThread; public methods post message codes
 * that the handler maps to start (1), tick (2), single-frame render (3) and stop (4). Each tick
 * renders the frame at position and reschedules itself after the frame period minus the render
 * time, so playback keeps pace. At the end it rewinds when looping, or stops otherwise. State
 * changes and frame rendering run on the handler thread, while seek writes position from the
 * caller. attachTimeline must come first, because setSize, seek and playback use the timeline and
 * renderer it sets.
 */
package solnetia;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.Surface;

import app.player.ProgressCallback;

import app.render.TransitionRenderer;
import app.render.TransitionTimeline;

public class Previewer {
    public TransitionTimeline timeline;

    /**
     * PREPARED after a stop, STARTED while ticks run, and STOPPED after a non-looping run reaches
     * its end. Playback can start only from PREPARED or STOPPED.
     */
    public enum PreviewState {
        PREPARED,
        STARTED,
        STOPPED,
        RELEASED
    }

    public TransitionRenderer renderer;
    public PreviewState state = PreviewState.PREPARED;
    public boolean looping;
    public int width;
    public int height;

    /**
     * Milliseconds into the timeline of the frame to show next.
     */
    public double position;
    public ProgressCallback progressCallback;
    public HandlerThread thread;
    public Handler handler;

    public Previewer() {
        thread = new HandlerThread("SolneTiaPreviewer", Process.THREAD_PRIORITY_VIDEO);
        thread.start();
        // Bound to the thread's looper, so handleMessage runs on that thread.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        startPlayback();
                        break;
                    }
                    case 2: {
                        tick();
                        break;
                    }
                    case 3: {
                        renderFrame();
                        break;
                    }
                    case 4: {
                        stopPlayback();
                        break;
                    }
                }
            }
        };
    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        timeline.setSize(this.width, this.height);
        renderer.setSize(this.width, this.height);
    }

    public void seek(long position) {
        this.position = position / timeline.getFrameRate() * timeline.getFrameRate();
        handler.sendEmptyMessage(3);
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        renderer.attachTexture(surfaceTexture);
    }

    public void setSurface(Surface surface, boolean clean) {
        renderer.attachSurface(surface, clean);
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void attachTimeline(TransitionTimeline timeline) {
        this.timeline = timeline;
        renderer = new TransitionRenderer();
        renderer.start(this.timeline.getRenderSource(), false);
        handler.sendEmptyMessage(0);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void stopPreview() {
        handler.sendEmptyMessage(4);
    }

    public void release() {
        resetPreview();
        handler.sendEmptyMessage(5);
        thread.quitSafely();
        renderer.release();
    }

    private void renderFrame() {
        int idx = timeline.getFrame((long) position);
        // Index 0 means there is no frame at this position, so nothing is drawn and no progress is
        // reported.
        if (idx == 0) {
            return;
        }
        if (progressCallback != null) {
            progressCallback.onProgress((float) position / timeline.getDuration());
        }
        renderer.seek(idx, (long) position);
    }

    private void startPlayback() {
        // Ignoring play while STARTED keeps a second tick chain from being queued.
        if (state != PreviewState.PREPARED && state != PreviewState.STOPPED) {
            return;
        }

        state = PreviewState.STARTED;
        timeline.setSize(width, height);
        handler.sendEmptyMessage(2);
    }

    private void stopPlayback() {
        if (state != PreviewState.PREPARED) {
            state = PreviewState.PREPARED;
        }
        // Drops every queued message, including the next delayed tick, so playback halts.
        handler.removeCallbacksAndMessages(null);
    }

    private void tick() {
        if (state != PreviewState.STARTED) {
            return;
        }

        long start = System.currentTimeMillis();
        int idx = timeline.getFrame((long) position);
        if (idx > 0) {
            if (progressCallback != null) {
                progressCallback.onProgress((float) position / timeline.getDuration());
            }
            renderer.seek(idx, (long) position);
            long useTime = System.currentTimeMillis() - start;
            // Example at 25 fps: the period is 40 ms. A 15 ms render schedules the next tick in 25
            // ms, while a 50 ms render is clamped to 0, so the next tick runs at once.
            double sv = Math.max(1000.0 / timeline.getFrameRate() - useTime, 0);
            position += 1000.0 / timeline.getFrameRate();
            handler.sendEmptyMessageDelayed(2, (long) sv);
        } else {
            // Looping rewinds, reports onCompleted for each pass and ticks again at once.
            // Otherwise state becomes STOPPED, so a later play is accepted.
            if (looping) {
                position = 0;
                if (progressCallback != null) {
                    progressCallback.onCompleted();
                }
                handler.sendEmptyMessage(2);

            } else {
                state = PreviewState.STOPPED;
                if (progressCallback != null) {
                    progressCallback.onCompleted();
                }
            }
        }
    }

    public void play() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Rewinds and renders the first frame, then starts playback from there.
     */
    public void restartPreview() {
        seek(0);
        handler.sendEmptyMessage(1);
    }

    public void resetPreview() {
        handler.sendEmptyMessage(4);
        seek(0);
    }
}
