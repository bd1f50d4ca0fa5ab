// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {}

    public void onConversationChanged(List<V2TIMConversation> conversationList) {}

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {}
}
