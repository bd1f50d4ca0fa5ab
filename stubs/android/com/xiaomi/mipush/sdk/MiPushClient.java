// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient), a vendor push SDK: a plain stand-in
// that lets the code run. No vendor push runs here, so there are no push notifications to clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void clearNotification(Context context) {
    }
}
