// Stand-in for Meizu push (com.meizu.cloud.pushsdk.PushManager), a vendor push SDK: a plain stand-in
// that lets the code run. No vendor push runs here, so there are no push notifications to clear.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void clearNotification(Context context) {
    }
}
