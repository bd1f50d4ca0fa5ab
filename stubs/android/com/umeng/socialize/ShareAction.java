// Stand-in for Umeng U-Share's ShareAction (com.umeng.socialize.ShareAction), sharing through the
// platforms' apps: a plain stand-in that lets the code run. A share to an installed platform app
// (see UMShareAPI) is kept in [sent], the app's place; to any other it sends nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** The shares the platform apps received, oldest first. */
    public static final List<ShareAction> sent = new ArrayList<>();

    private final Activity activity;
    private UMediaObject media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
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

    public UMediaObject getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void share() {
        SHARE_MEDIA app = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN : platform;
        if (UMShareAPI.get(activity).isInstall(activity, app)) {
            synchronized (sent) {
                sent.add(this);
            }
        } else {
            Log.i("ShareAction", platform + " not installed: " + media + " not shared");
        }
    }
}
