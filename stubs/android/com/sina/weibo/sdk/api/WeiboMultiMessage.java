// Stand-in for the Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api), a plain stand-in that lets
// the code run: what one share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
