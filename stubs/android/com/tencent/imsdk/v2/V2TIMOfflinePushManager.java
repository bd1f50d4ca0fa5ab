// Stand-in for the Tencent Cloud IM SDK (V2TIM): offline push. There is no vendor push here, so
// reporting foreground/background only succeeds.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public void doForeground(V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
