/*
 * Keeps three fixed loggers, each writing to android.util.Log under its own tag: log at info
 * level, warn and e at warning and error level with the given tag and a colon put before the
 * message, so warn("seek", "late") logs seek: late.
 */
package app.media.pool;

import android.util.Log;

/**
 * Named loggers of the media code over android.util.Log.
 */
public final class Logger {
    public static final Logger DEFAULT = new Logger("SolneTia");
    public static final Logger main = new Logger("Media");
    public static final Logger INSTANCE = new Logger("MediaPool");

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public void log(String message) {
        Log.i(name, message);
    }

    public void warn(String tag, String message) {
        Log.w(name, tag + ": " + message);
    }

    public void e(String tag, String message) {
        Log.e(name, tag + ": " + message);
    }
}
