// Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory), sign-in and sharing through
// the Weibo app, whose served build needs its native library: a plain stand-in that lets the code run.
// The Weibo app is not installed here: an authorization reports an error (on the main thread), a
// share sends nothing, and a share result comes back as cancelled.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    /** Error code of an authorization without the Weibo app. */
    private static final int NOT_INSTALLED = -1;

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                this.authInfo = authInfo;
            }

            @Override
            public void authorizeClient(Activity activity, WbAuthListener listener) {
                String app = authInfo == null ? "not registered" : "app " + authInfo.getAppKey();
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(NOT_INSTALLED, "Weibo not installed", app)));
            }

            // Empty, where the Weibo SDK passes the sign-in result on to the authorizeClient
            // listener; here that listener only gets the posted error.
            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                Log.i("WBAPI", "Weibo not installed: nothing shared");
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                // data is ignored; the SDK reads the share result from it.
                new Handler(Looper.getMainLooper()).post(callback::onCancel);
            }
        };
    }
}
