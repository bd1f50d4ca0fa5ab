// Stand-in for Umeng U-Share's ShareAction (com.umeng.socialize.ShareAction), sharing through the
// platforms' apps: a plain stand-in that lets the code run. No platform app is installed here, so
// share() sends nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

public class ShareAction {
    private UMediaObject media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        Log.i("ShareAction", platform + " not installed: " + media + " not shared");
    }
}
