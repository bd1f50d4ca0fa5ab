/*
 * The constructor initialises the default display and creates the context. WindowSurface and
 * OffscreenSurface then make their surfaces through the package-private methods, bind them with
 * makeCurrent and present with swapBuffers. The config saved with the context is the one every
 * surface uses, so surfaces always match the context's pixel format.
 */
package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * One EGL display and context. The context can share textures with another context, and with
 * FLAG_TRY_GLES3 it asks for OpenGL ES 3 before falling back to 2. Surfaces made from it must be
 * released before it.
 */
public class EglCore {
    /**
     * Bit for the flags argument; any other bits are ignored.
     */
    public static final int FLAG_TRY_GLES3 = 1;

    // EGL_RECORDABLE_ANDROID: the config can feed a video encoder's input surface
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay display;
    /**
     * Set only when a context is created successfully, so it always belongs to the context that is
     * returned.
     */
    private EGLConfig config;
    private EGLContext context;

    /**
     * @param sharedContext an EGLContext to share textures with, or null
     * @param flags         FLAG_TRY_GLES3 or 0
     */
    public EglCore(Object sharedContext, int flags) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version is written to version[0] and the minor version to version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new IllegalStateException("eglInitialize failed");
        }
        // Anything other than an EGLContext, including null, means no sharing.
        EGLContext share = sharedContext instanceof EGLContext ? (EGLContext) sharedContext : EGL14.EGL_NO_CONTEXT;
        if ((flags & FLAG_TRY_GLES3) != 0) {
            context = createContext(share, 3);
        }
        // Also reached when GLES3 was not asked for, or when its config or context could not be
        // made.
        if (context == null) {
            context = createContext(share, 2);
        }
        if (context == null) {
            throw new IllegalStateException("eglCreateContext failed");
        }
    }

    private EGLContext createContext(EGLContext share, int version) {
        int renderable = version == 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderable,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one config is requested; a null config means none supports these attributes, and
        // the caller then tries version 2 or fails.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || configs[0] == null) {
            return null;
        }
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE};
        EGLContext created = EGL14.eglCreateContext(display, configs[0], share, contextAttributes, 0);
        // An EGL error reported after the call also makes this attempt fail.
        if (created == null || EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
            return null;
        }
        config = configs[0];
        return created;
    }

    public EGLContext getContext() {
        return context;
    }

    /**
     * @param surface a Surface or SurfaceTexture
     */
    EGLSurface createWindowSurface(Object surface) {
        int[] attributes = {EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, attributes, 0);
        if (eglSurface == null) {
            throw new IllegalStateException("eglCreateWindowSurface failed");
        }
        return eglSurface;
    }

    EGLSurface createOffscreenSurface(int width, int height) {
        // Width and height set the pbuffer size in pixels.
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(display, config, attributes, 0);
        if (eglSurface == null) {
            throw new IllegalStateException("eglCreatePbufferSurface failed");
        }
        return eglSurface;
    }

    void makeCurrent(EGLSurface surface) {
        // Binds the same surface for both drawing and reading; a failure throws instead of
        // returning false.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new IllegalStateException("eglMakeCurrent failed");
        }
    }

    boolean swapBuffers(EGLSurface surface) {
        return EGL14.eglSwapBuffers(display, surface);
    }

    /**
     * @param nsecs presentation time in nanoseconds, read by a video encoder behind the surface
     */
    void setPresentationTime(EGLSurface surface, long nsecs) {
        EGLExt.eglPresentationTimeANDROID(display, surface, nsecs);
    }

    void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }

    public void release() {
        if (display != null) {
            // Nothing is left current before the context is destroyed; then the thread's EGL state
            // is released and the display terminated.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        // The fields are cleared even when display was already null, so a second release only
        // clears them again.
        display = null;
        context = null;
        config = null;
    }
}
