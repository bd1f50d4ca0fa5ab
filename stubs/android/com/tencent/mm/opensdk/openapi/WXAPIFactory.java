// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): the served build cannot load on a JVM
// (its classes fail bytecode verification) and login, pay and mini programs need the WeChat app.
// A plain stand-in that lets the code run: requests are only handed over when WeChat is installed,
// which it never is here, so no reply ever comes back through handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            /** Nothing can carry the request into WeChat here, so it is never handed over. */
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            /** No WeChat app replies, so no intent carries a reply. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
