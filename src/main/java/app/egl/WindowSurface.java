/*
 * Creates an EGL window surface through EglCore and forwards making current, swapping and
 * timestamps to it; release destroys the EGL surface and, only when asked to, the Surface.
 */
package app.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL surface on a window: a SurfaceTexture of a view, or a Surface such as a video encoder's
 * input.
 */
public class WindowSurface {
    private final EglCore core;
    private EGLSurface eglSurface;
    private Surface surface;
    private final boolean releaseSurface;

    public WindowSurface(EglCore core, SurfaceTexture texture) {
        this.core = core;
        this.eglSurface = core.createWindowSurface(texture);
        // The SurfaceTexture is not stored, so release never releases it.
        this.releaseSurface = false;
    }

    /**
     * @param releaseSurface true when this window surface owns the Surface and releases it too
     */
    public WindowSurface(EglCore core, Surface surface, boolean releaseSurface) {
        this.core = core;
        this.eglSurface = core.createWindowSurface(surface);
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public void makeCurrent() {
        core.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return core.swapBuffers(eglSurface);
    }

    /**
     * Each frame's timestamp must be set before swapBuffers, so the encoder reads it with that
     * frame.
     */
    public void setPresentationTime(long nsecs) {
        core.setPresentationTime(eglSurface, nsecs);
    }

    public void release() {
        if (eglSurface != null) {
            core.releaseSurface(eglSurface);
            eglSurface = null;
        }
        if (surface != null && releaseSurface) {
            surface.release();
        }
        // surface is cleared either way, so a second release does nothing.
        surface = null;
    }
}
