// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
// Messages are created here and kept by the stand-in backend; picture and voice files are uploaded
// to it before the message is sent, so the other user fetches them from there.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds messages on the device with a random UUID as msgID, the signed-in user as sender and
 * status SENDING. It then sends, lists, marks, revokes and deletes them through V2TIMManager's
 * call, run and request, which reach the backend and report to the callbacks.
 */
public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) { this.manager = manager; }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.remove(listener); }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        for (int type = 0; type < 3; type++) {
            V2TIMImageElem.V2TIMImage img = new V2TIMImageElem.V2TIMImage();
            img.type = type;
            img.uuid = m.msgID + "_" + type;
            img.width = Math.max(options.outWidth, 0);
            img.height = Math.max(options.outHeight, 0);
            img.size = (int) new File(imagePath).length();
            m.imageElem.imageList.add(img);
        }
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        m.soundElem = new V2TIMSoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.uuid = m.msgID;
        m.soundElem.duration = duration;
        m.soundElem.dataSize = (int) new File(soundPath).length();
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage m = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        m.customElem.description = description;
        m.customElem.extension = extension;
        return m;
    }

    private V2TIMMessage newMessage(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = UUID.randomUUID().toString();
        m.elemType = elemType;
        m.self = true;
        m.read = true;
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        m.sender = manager.getLoginUser();
        m.timestamp = manager.getServerTime();
        return m;
    }

    /** One-to-one only: groupID, priority and onlineUserOnly are not used by the stand-in. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null || receiver == null || receiver.isEmpty()) {
            if (callback != null) manager.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid parameters"));
            return message == null ? null : message.msgID;
        }
        if (offlinePushInfo != null) message.offlinePushInfo = offlinePushInfo;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        message.self = true;
        message.userID = receiver;
        manager.call(new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage m) {
                if (callback != null) {
                    // Progress is reported once, at 100, after the backend has answered. The SDK
                    // reports upload progress step by step while a file message is sending.
                    callback.onProgress(100);
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(int code, String desc) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                if (callback != null) callback.onError(code, desc);
            }
        }, () -> {
            manager.requireLogin();
            if (message.imageElem != null && message.imageElem.path != null) {
                String url = upload(message.imageElem.path);
                for (V2TIMImageElem.V2TIMImage img : message.imageElem.imageList) img.url = url;
            }
            if (message.soundElem != null && message.soundElem.path != null) {
                message.soundElem.url = upload(message.soundElem.path);
            }
            JsonObject body = message.content();
            body.addProperty("to", receiver);
            return message.apply(manager.request("POST", "/im/send", body).getAsJsonObject());
        });
        return message.msgID;
    }

    private String upload(String path) throws Exception {
        File file = new File(path);
        JsonObject body = new JsonObject();
        body.addProperty("name", file.getName());
        body.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
        return manager.request("POST", "/im/file", body).getAsJsonObject().get("url").getAsString();
    }

    /** Newest first, older than lastMsg (or the newest when lastMsg is null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setUserID(userID);
        option.setCount(count);
        option.setLastMsg(lastMsg);
        getHistoryMessageList(option, callback);
    }

    /** Older kinds: newest first, before lastMsg; newer kinds: oldest first, after lastMsg. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        manager.call(callback, () -> {
            if (option.getUserID() == null) throw new V2TIMManager.ImError(V2TIMManager.ERR_INVALID_PARAMETERS, "userID required");
            // Local and cloud kinds both go to the backend here, so only the direction differs
            // between them. The SDK reads the local kinds from its on-device store.
            boolean newer = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                    || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG;
            V2TIMMessage last = option.getLastMsg();
            String query = "/im/history?peer=" + V2TIMManager.enc(option.getUserID()) + "&count=" + option.getCount()
                    + "&newer=" + newer + (last != null && last.seq > 0 ? "&seq=" + last.seq : "");
            List<V2TIMMessage> list = new ArrayList<>();
            for (JsonElement e : manager.request("GET", query, null).getAsJsonArray()) {
                list.add(new V2TIMMessage().apply(e.getAsJsonObject()));
            }
            return list;
        });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        manager.run(callback, () -> manager.request("POST", "/im/read", peer(userID)));
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        manager.run(callback, () -> {
            JsonObject body = new JsonObject();
            body.addProperty("msgID", msg.msgID);
            manager.request("POST", "/im/revoke", body);
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        });
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        manager.run(callback, () -> {
            JsonArray ids = new JsonArray();
            for (V2TIMMessage m : messages) ids.add(m.msgID);
            JsonObject body = new JsonObject();
            body.add("msgIDs", ids);
            manager.request("POST", "/im/delete", body);
            for (V2TIMMessage m : messages) m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        });
    }

    static JsonObject peer(String userID) {
        JsonObject body = new JsonObject();
        body.addProperty("peer", userID);
        return body;
    }
}
