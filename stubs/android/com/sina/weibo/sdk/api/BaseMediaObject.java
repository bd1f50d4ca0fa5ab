// Stand-in for the Weibo SDK's BaseMediaObject (com.sina.weibo.sdk.api), a plain stand-in that lets
// the code run: what every shared media object has.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}
