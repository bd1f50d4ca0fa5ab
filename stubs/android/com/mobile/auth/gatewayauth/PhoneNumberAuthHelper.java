// Stand-in for Aliyun one-tap phone login (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper), a
// vendor SDK that needs a SIM card and the carrier's network: a plain stand-in that lets the code
// run. As on a device without a SIM card, the environment check and the page preload fail (reported
// on the main thread), so the app falls back to its other sign-in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** The failure reported: no SIM card. */
    private static final String NO_SIM = "{\"code\":\"600007\",\"msg\":\"no SIM card\"}";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    /**
     * The key is ignored here, while the real SDK needs it before any environment check or login.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        TokenResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(NO_SIM));
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        new Handler(Looper.getMainLooper()).post(() -> preLoginListener.onTokenFailed(NO_SIM, "no SIM card"));
    }

    /** Opens the one-tap page and asks for the login token: without a SIM card it fails. */
    public void getLoginToken(Context context, int timeout) {
        TokenResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(NO_SIM));
    }

    /**
     * Empty here, because no one-tap page is ever shown; the real SDK closes its page.
     */
    public void quitLoginPage() {
    }
}
