// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    byte[] data;
    String description;
    String extension;

    public byte[] getData() { return data; }

    public String getDescription() { return description; }

    public String getExtension() { return extension; }
}
