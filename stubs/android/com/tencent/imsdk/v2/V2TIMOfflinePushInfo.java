// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    String title;
    String desc;
    byte[] ext;
    boolean disablePush;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    public byte[] getExt() { return ext; }

    public void setExt(byte[] ext) { this.ext = ext; }

    public boolean isDisablePush() { return disablePush; }

    public void disablePush(boolean disable) { this.disablePush = disable; }
}
