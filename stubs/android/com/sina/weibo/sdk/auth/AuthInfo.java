// Stand-in for the Weibo SDK's AuthInfo (com.sina.weibo.sdk.auth.AuthInfo), a plain stand-in that
// lets the code run: the app key, redirect URL and scope the app registers with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
