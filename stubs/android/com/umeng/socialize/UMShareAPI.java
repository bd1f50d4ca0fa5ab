// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize.UMShareAPI), a plain stand-in that
// lets the code run: no sharing or payment app (WeChat, QQ, Weibo, Alipay) is installed here unless
// a test's own call installs one.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.EnumSet;
import java.util.Set;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    private static final Set<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** For tests only: marks the platform's app installed (or not). */
    public static synchronized void setInstalled(SHARE_MEDIA platform, boolean isInstalled) {
        if (isInstalled) installed.add(platform); else installed.remove(platform);
    }

    public synchronized boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed.contains(platform);
    }
}
