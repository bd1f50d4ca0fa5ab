// Stand-in for the Shumei anti-fraud device SDK (com.ishumei.smantifraud.SmAntiFraud), a vendor SDK
// whose device id comes from Shumei's servers: a plain stand-in that lets the code run. The device id
// is generated once and kept (in the app's preferences after create, else for the process).
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class SmAntiFraud {
    private static final String KEY = "deviceId";

    private static String deviceId;

    public static synchronized void create(Context context, SmOption option) {
        SharedPreferences preferences = context.getSharedPreferences("smantifraud", Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY, null);
        if (stored == null) {
            stored = getDeviceId();
            preferences.edit().putString(KEY, stored).commit();
        }
        deviceId = stored;
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) deviceId = UUID.randomUUID().toString().replace("-", "");
        return deviceId;
    }

    /** What create is given: the organization code. */
    public static class SmOption {
        private String organization;

        public void setOrganization(String organization) {
            this.organization = organization;
        }
    }
}
