// Stand-in for Umeng U-Share's SinaShareContent (com.umeng.socialize.media), a plain stand-in that
// lets the code run: turns a share's media into a Weibo message (a web page, or a picture with its
// bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.umeng.socialize.ShareContent;
import java.util.UUID;

public class SinaShareContent {
    private final ShareContent content;

    public SinaShareContent(ShareContent content) {
        this.content = content;
    }

    public WeiboMultiMessage getMessage(Context context, boolean supportFileProvider, String fileProviderAuthority) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        UMediaObject media = content.mMedia;
        if (media instanceof UMWeb) {
            WebpageObject page = new WebpageObject();
            page.identify = UUID.randomUUID().toString();
            page.title = media.getTitle();
            page.description = media.getDescription();
            page.actionUrl = ((UMWeb) media).toUrl();
            page.defaultText = media.getTitle();
            message.mediaObject = page;
        } else if (media instanceof UMImage && ((UMImage) media).asBitmap() != null) {
            ImageObject image = new ImageObject();
            image.setImageData(((UMImage) media).asBitmap());
            message.imageObject = image;
        }
        return message;
    }
}
