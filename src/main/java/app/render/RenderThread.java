/*
 * Owns a single-thread executor that holds an EGL core and is the only thread for its GL work.
 * start creates the executor and the core, resetFilter makes a 1x1 offscreen surface current, the
 * attach methods swap in a window surface, and runOnThread runs work there synchronously. release
 * tears down the surfaces and the core, then shuts the executor down, after which no more work can
 * be submitted.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.egl.EglCore;
import app.egl.OffscreenSurface;
import app.egl.WindowSurface;

public class RenderThread {

    private ExecutorService executor;
    private OffscreenSurface filter;
    private WindowSurface surface;
    private long threadId;
    private EglCore core;

    /**
     * Needs start to have run so that core exists; any earlier offscreen surface is released
     * before the new one is made current.
     */
    public void resetFilter() {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (filter != null) {
                    filter.release();
                }
                filter = new OffscreenSurface(core, 1, 1);
                filter.makeCurrent();
            }
        });
    }

    public void attachTexture(SurfaceTexture texture) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (surface != null) {
                    surface.release();
                }
                surface = new WindowSurface(core, texture);
                surface.makeCurrent();
            }
        });
    }

    public void attachSurface(Surface target, boolean ismediacodec) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (surface != null) {
                    surface.release();
                }
                surface = new WindowSurface(core, target, ismediacodec);
                surface.makeCurrent();
            }
        });
    }

    public void start(Object context, boolean useogl3) {
        executor = Executors.newSingleThreadExecutor();
        runOnThread(new Runnable() {
            @Override
            public void run() {
                // Recorded on the executor thread so runOnThread can spot calls made from inside
                // its own tasks.
                threadId = Thread.currentThread().getId();
                core = new EglCore(context,useogl3 ? EglCore.FLAG_TRY_GLES3 : 0);
            }
        });
    }

    public void runOnThread(final Runnable runnable) {
        // Runs inline when already on the render thread, since submitting and then waiting from
        // that thread would block forever; otherwise the caller blocks until the task ends.
        // Exceptions from the task are printed and swallowed, so callers find their result holders
        // still at their defaults.
        if (threadId == Thread.currentThread().getId()) {
            runnable.run();
        } else {
            Future<?> future = executor.submit(runnable);
            try {
                future.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public EglCore getCore() {
        return core;
    }

    public WindowSurface getSurface() {
        return surface;
    }

    public void release() {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                if (filter != null) {
                    filter.release();
                    filter = null;
                }
                if(surface != null) {
                    surface.release();
                    surface = null;
                }
                if (core != null) {
                    core.release();
                    core = null;
                }
            }
        });
        executor.shutdown();
    }
}
