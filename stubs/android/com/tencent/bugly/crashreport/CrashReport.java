// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport), which uploads to
// Bugly's servers through a native library: a plain stand-in that lets the code run. Reports are
// written to the Android log with the user id that was set.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private static String userId;

    /**
     * Installs no crash handler, unlike Bugly's init; only postCatchedException reaches the log.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "crash reports go to this log (app " + appId + ")");
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable thr) {
        Log.e(TAG, "caught exception, user " + userId, thr);
    }
}
