/*
 * Loads the library at most once per process; load is synchronized, so concurrent callers wait for
 * the single attempt and all get its result.
 */
package app.core;

import android.content.Context;
import android.util.Log;

/**
 * Loads the media engine's native library once per process. A missing library is logged, not
 * thrown, so the Java side can still be built; calls that need the library then fail on their own.
 */
public final class NativeLoader {
    private static final String LIBRARY = "media_engine";
    private static boolean tried;
    private static boolean loaded;

    private NativeLoader() {
    }

    public static synchronized boolean load(Context context) {
        if (!tried) {
            // tried is set before the attempt, so after a failure every later call returns false
            // without retrying.
            tried = true;
            try {
                System.loadLibrary(LIBRARY);
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
                Log.w("NativeLoader", "native library " + LIBRARY + " not found: " + e.getMessage());
            }
        }
        return loaded;
    }
}
