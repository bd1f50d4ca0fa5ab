/*
 * Draws a texture through a TransitionPass on its own RenderThread and presents it on an attached
 * window surface. start must run first, then an attach call and setSize, because seek uses both
 * the surface and the pass.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.render.core.TransitionPass;

public class TransitionRenderer {

    private RenderThread thread = new RenderThread();
    private int width;
    private int height;
    private TransitionPass transition;

    private void recreateTransition() {
        if (this.transition != null) this.transition.release();
        this.transition = new TransitionPass();
        this.transition.setSize(this.width, this.height);
        this.transition.init();
    }

    public void setSize(final int width, final int height) {
        // This check reads the fields on the caller's thread; since both start at 0, setSize(0, 0)
        // never builds a pass.
        if (this.width == width && this.height == height) return;
        thread.runOnThread(new Runnable() {
            @Override
            public void run() {
                TransitionRenderer.this.width = width;
                TransitionRenderer.this.height = height;
                recreateTransition();
            }
        });
    }

    public void seek(final int texture, final long time) {
        thread.runOnThread(new Runnable() {
            @Override
            public void run() {
                transition.setInput(texture, true);
                // The time is scaled by 1,000,000 before it is set, e.g. 40 becomes 40,000,000;
                // swapBuffers then presents the frame.
                thread.getSurface().setPresentationTime(time * 1000000);
                thread.getSurface().swapBuffers();
            }
        });
    }

    public void attachTexture(SurfaceTexture texture) {
        thread.attachTexture(texture);
    }
    public void attachSurface(Surface surface,boolean ismediacodec) {
        thread.attachSurface(surface,ismediacodec);
    }

    public boolean start(Object context, boolean useogl3) {
        thread.start(context,useogl3);
        return true;
    }

    /**
     * The pass is freed on the render thread before that thread releases its surfaces and EGL
     * core.
     */
    public void release() {
        thread.runOnThread(new Runnable() {
            @Override
            public void run() {
                if (transition != null) {
                    transition.release();
                    transition = null;
                }
            }
        });
        thread.release();
    }

}
