// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    String text;

    public String getText() { return text; }
}
