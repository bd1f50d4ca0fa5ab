// Stand-in for OPPO/HeyTap push (com.heytap.msp.push.HeytapPushManager), a vendor push SDK: a plain
// stand-in that lets the code run. No vendor push runs here, so there are no push notifications to
// clear.
package com.heytap.msp.push;

public class HeytapPushManager {
    public static void clearNotifications() {
    }
}
