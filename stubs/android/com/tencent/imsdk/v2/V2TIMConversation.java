// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    /**
     * Nothing here sets type, so every conversation is V2TIM_C2C; the IM SDK also gives
     * V2TIM_GROUP conversations with a group ID.
     */
    int type = V2TIM_C2C;
    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;

    public String getConversationID() { return conversationID; }

    public int getType() { return type; }

    public String getUserID() { return userID; }

    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public int getUnreadCount() { return unreadCount; }

    public boolean isPinned() { return pinned; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    static V2TIMConversation fromJson(JsonObject o) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = V2TIMMessage.str(o, "conversationID");
        c.userID = V2TIMMessage.str(o, "userID");
        c.showName = V2TIMMessage.text(o, "showName");
        c.faceUrl = V2TIMMessage.text(o, "faceUrl");
        c.unreadCount = o.get("unreadCount").getAsInt();
        c.pinned = o.get("pinned").getAsBoolean();
        if (o.has("lastMessage")) c.lastMessage = new V2TIMMessage().apply(o.getAsJsonObject("lastMessage"));
        return c;
    }
}
