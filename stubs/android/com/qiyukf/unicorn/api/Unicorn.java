// Stand-in for the Qiyu (NetEase) customer-service SDK (com.qiyukf.unicorn.api.Unicorn), whose chat
// runs on Qiyu's servers: a plain stand-in that lets the code run. The user info is kept (and the
// request reported done on the main thread); opening the service chat shows nothing here.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {
    private static final String TAG = "Unicorn";

    private static YSFUserInfo userInfo;

    public static boolean init(Context context, String appKey, YSFOptions options) {
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "customer service \"" + title + "\" from \"" + source.sourceTitle + "\" for user "
                + (userInfo == null ? null : userInfo.userId) + ": not available here");
    }

    public static void logout() {
        userInfo = null;
    }
}
