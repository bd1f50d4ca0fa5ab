// Stand-in for Umeng U-Share's UMWeb (com.umeng.socialize.media), a plain stand-in that lets the code
// run: a shared web page.
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UMWeb{" + url + "}";
    }
}
