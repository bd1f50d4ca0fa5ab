// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize.UMShareAPI), a plain stand-in that
// lets the code run: no sharing or payment app (WeChat, QQ, Weibo, Alipay) is installed here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
