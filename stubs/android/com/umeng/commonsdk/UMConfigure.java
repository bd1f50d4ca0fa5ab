// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): the served build
// (com.umeng.umsdk:common) cannot load on a JVM (its classes fail bytecode verification), and the
// SDK reports to Umeng's servers. A plain stand-in that lets the code run: preInit collects
// nothing; after init the device has a UMID, generated once and kept in the app's preferences
// (the real one is assigned by Umeng's server).
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String PREFS = "umeng_common";

    private static volatile boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (preferences.getString("umid", null) == null) {
            preferences.edit().putString("umid", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /** The device's UMID, or null before init. */
    public static String getUMIDString(Context context) {
        if (!initialized || context == null) return null;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("umid", null);
    }
}
