// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
// One-to-one conversations ("c2c_" + the other user's ID), as the stand-in backend keeps them.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) { this.manager = manager; }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) { listeners.remove(listener); }

    /** Pinned first, then the latest message first; nextSeq is the offset of the next page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        manager.call(callback, () -> {
            JsonObject r = manager.request("GET", "/im/conversations?nextSeq=" + nextSeq + "&count=" + count, null).getAsJsonObject();
            List<V2TIMConversation> list = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("list")) list.add(V2TIMConversation.fromJson(e.getAsJsonObject()));
            return new V2TIMConversationResult(r.get("nextSeq").getAsLong(), r.get("isFinished").getAsBoolean(), list);
        });
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        manager.run(callback, () -> {
            JsonObject body = V2TIMMessageManager.peer(peerOf(conversationID));
            body.addProperty("pin", isPinned);
            manager.request("POST", "/im/pin", body);
        });
    }

    /** Removes the conversation and its history for the signed-in user. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        manager.run(callback, () -> manager.request("POST", "/im/deleteConversation", V2TIMMessageManager.peer(peerOf(conversationID))));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        manager.call(callback, () -> manager.request("GET", "/im/unread", null).getAsLong());
    }

    private static String peerOf(String conversationID) throws V2TIMManager.ImError {
        // Only one-to-one IDs work here: a group conversation ID, which the IM SDK writes as
        // group_ plus the group ID, fails with ERR_INVALID_PARAMETERS, as does null.
        if (conversationID == null || !conversationID.startsWith("c2c_")) {
            throw new V2TIMManager.ImError(V2TIMManager.ERR_INVALID_PARAMETERS, "not a one-to-one conversation: " + conversationID);
        }
        return conversationID.substring(4);
    }
}
