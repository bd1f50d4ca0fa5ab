// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
// A message as the stand-in backend keeps it; content travels as JSON (custom data and push ext in Base64).
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one message in package-private fields that V2TIMMessageManager fills directly. content()
 * turns it into the JSON sent to the backend, and apply() overwrites it from a reply or history
 * entry, reusing any elem objects it already has.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    // Local-only values survive reloads of the same message, as the SDK's local store keeps them.
    private static final Map<String, Integer> LOCAL_INT = new ConcurrentHashMap<>();
    /**
     * Both maps live only in process memory, keyed by msgID, so their values are lost when the app
     * restarts, whereas the SDK keeps local custom data in its on-device store.
     */
    private static final Map<String, String> LOCAL_DATA = new ConcurrentHashMap<>();

    String msgID;
    long seq;
    String sender;
    String userID;
    String nickName;
    String faceUrl;
    long timestamp;
    int elemType;
    int status;
    boolean self;
    boolean read;
    boolean peerRead;
    String cloudCustomData;
    V2TIMTextElem textElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMCustomElem customElem;
    V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();

    public String getMsgID() { return msgID; }

    public String getSender() { return sender; }

    /** For a one-to-one message: the other user of the conversation. */
    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    /** Seconds, server time. */
    public long getTimestamp() { return timestamp; }

    public int getElemType() { return elemType; }

    public int getStatus() { return status; }

    public boolean isSelf() { return self; }

    /** Written from the callers: MessageViewModel marks a reported message as its own. */
    public void setSelf(boolean self) { this.self = self; }

    public boolean isRead() { return read; }

    public boolean isPeerRead() { return peerRead; }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { this.cloudCustomData = data; }

    public int getLocalCustomInt() {
        Integer v = msgID == null ? null : LOCAL_INT.get(msgID);
        return v == null ? 0 : v;
    }

    public void setLocalCustomInt(int value) { if (msgID != null) LOCAL_INT.put(msgID, value); }

    public String getLocalCustomData() { return msgID == null ? null : LOCAL_DATA.get(msgID); }

    public void setLocalCustomData(String data) { if (msgID != null && data != null) LOCAL_DATA.put(msgID, data); }

    public V2TIMTextElem getTextElem() { return textElem; }

    public V2TIMImageElem getImageElem() { return imageElem; }

    public V2TIMSoundElem getSoundElem() { return soundElem; }

    public V2TIMCustomElem getCustomElem() { return customElem; }

    public V2TIMOfflinePushInfo getOfflinePushInfo() { return offlinePushInfo; }

    /** The content sent to the stand-in backend. */
    JsonObject content() {
        JsonObject o = new JsonObject();
        o.addProperty("msgID", msgID);
        o.addProperty("elemType", elemType);
        o.addProperty("cloudCustomData", cloudCustomData);
        if (textElem != null) o.addProperty("text", textElem.text);
        if (imageElem != null && !imageElem.imageList.isEmpty()) {
            V2TIMImageElem.V2TIMImage img = imageElem.imageList.get(0);
            JsonObject i = new JsonObject();
            i.addProperty("url", img.url);
            i.addProperty("width", img.width);
            i.addProperty("height", img.height);
            i.addProperty("size", img.size);
            o.add("image", i);
        }
        if (soundElem != null) {
            JsonObject s = new JsonObject();
            s.addProperty("url", soundElem.url);
            s.addProperty("duration", soundElem.duration);
            s.addProperty("size", soundElem.dataSize);
            o.add("sound", s);
        }
        if (customElem != null) {
            JsonObject c = new JsonObject();
            if (customElem.data != null) c.addProperty("data", Base64.getEncoder().encodeToString(customElem.data));
            c.addProperty("description", customElem.description);
            c.addProperty("extension", customElem.extension);
            o.add("custom", c);
        }
        JsonObject p = new JsonObject();
        p.addProperty("title", offlinePushInfo.title);
        p.addProperty("desc", offlinePushInfo.desc);
        if (offlinePushInfo.ext != null) p.addProperty("ext", Base64.getEncoder().encodeToString(offlinePushInfo.ext));
        p.addProperty("disablePush", offlinePushInfo.disablePush);
        o.add("push", p);
        return o;
    }

    /** Takes the fields of a message as the stand-in backend shows it to the signed-in user. */
    V2TIMMessage apply(JsonObject o) {
        msgID = str(o, "msgID");
        seq = o.get("seq").getAsLong();
        sender = str(o, "sender");
        userID = str(o, "userID");
        nickName = text(o, "nickName");
        faceUrl = text(o, "faceUrl");
        timestamp = o.get("timestamp").getAsLong();
        elemType = o.get("elemType").getAsInt();
        status = o.get("status").getAsInt();
        self = o.get("isSelf").getAsBoolean();
        read = o.get("isRead").getAsBoolean();
        peerRead = o.get("isPeerRead").getAsBoolean();
        cloudCustomData = str(o, "cloudCustomData");
        if (o.has("text")) {
            if (textElem == null) textElem = new V2TIMTextElem();
            textElem.text = str(o, "text");
        }
        if (o.has("image")) {
            JsonObject i = o.getAsJsonObject("image");
            if (imageElem == null) imageElem = new V2TIMImageElem();
            imageElem.imageList.clear();
            // All three entries get the same URL, width, height and size, so the thumbnail and
            // large images are the original file. In the SDK they are smaller, scaled-down copies.
            for (int type = 0; type < 3; type++) {
                V2TIMImageElem.V2TIMImage img = new V2TIMImageElem.V2TIMImage();
                img.type = type;
                img.uuid = msgID + "_" + type;
                img.url = str(i, "url");
                img.width = i.get("width").getAsInt();
                img.height = i.get("height").getAsInt();
                img.size = i.get("size").getAsInt();
                imageElem.imageList.add(img);
            }
        }
        if (o.has("sound")) {
            JsonObject s = o.getAsJsonObject("sound");
            if (soundElem == null) soundElem = new V2TIMSoundElem();
            soundElem.uuid = msgID;
            soundElem.url = str(s, "url");
            soundElem.duration = s.get("duration").getAsInt();
            soundElem.dataSize = s.get("size").getAsInt();
        }
        if (o.has("custom")) {
            JsonObject c = o.getAsJsonObject("custom");
            if (customElem == null) customElem = new V2TIMCustomElem();
            String data = str(c, "data");
            customElem.data = data == null ? null : Base64.getDecoder().decode(data);
            customElem.description = text(c, "description");
            customElem.extension = text(c, "extension");
        }
        if (o.has("push")) {
            JsonObject p = o.getAsJsonObject("push");
            offlinePushInfo.title = str(p, "title");
            offlinePushInfo.desc = str(p, "desc");
            String ext = str(p, "ext");
            offlinePushInfo.ext = ext == null ? null : Base64.getDecoder().decode(ext);
            offlinePushInfo.disablePush = p.has("disablePush") && p.get("disablePush").getAsBoolean();
        }
        return this;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Names, face URLs and descriptions: like the SDK's, an unset one is empty, never null. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }
}
