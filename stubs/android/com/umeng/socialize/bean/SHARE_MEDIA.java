// Stand-in for Umeng U-Share's SHARE_MEDIA (com.umeng.socialize.bean), a plain stand-in that lets the
// code run: the platforms used.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, ALIPAY
}
