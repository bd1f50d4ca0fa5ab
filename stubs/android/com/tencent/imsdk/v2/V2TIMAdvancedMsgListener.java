// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {}

    public void onRecvMessageRevoked(String msgID) {}

    public void onRecvMessageModified(V2TIMMessage msg) {}
}
