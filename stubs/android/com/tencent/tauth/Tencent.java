// Stand-in for QQ Connect (com.tencent.tauth.Tencent), sign-in through the QQ app: a plain stand-in
// that lets the code run. QQ is not installed here, so sharing is not supported and a login reports
// "QQ not installed" to the listener (on the main thread).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** Error code of a login without the QQ app. */
    private static final int NOT_INSTALLED = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static boolean isSupportShareToQQ(Context context) {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(NOT_INSTALLED, "QQ not installed", "app " + appId)));
    }
}
