/*
 * Wraps one pbuffer made by the given EglCore; release destroys it once and clears the reference,
 * so repeated release calls do nothing.
 */
package app.egl;

import android.opengl.EGLSurface;

/**
 * A pbuffer surface, so a thread has a current surface with no window.
 */
public class OffscreenSurface {
    private final EglCore core;
    private EGLSurface surface;

    public OffscreenSurface(EglCore core, int width, int height) {
        this.core = core;
        this.surface = core.createOffscreenSurface(width, height);
    }

    public void makeCurrent() {
        core.makeCurrent(surface);
    }

    public void release() {
        if (surface != null) {
            core.releaseSurface(surface);
            surface = null;
        }
    }
}
