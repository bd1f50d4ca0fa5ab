/*
 * Keeps one chat message as flat fields for the list, next to the SDK message it came from, so
 * list code reads plain values and can still reach timMessage for SDK calls. Every field has a
 * plain getter and setter. Identity lives only in equals and hashCode, and both key on id. The
 * nested ImageMessage holds one image URL, fixed when it is created.
 */
package com.melmeren.tk.common.net.entity;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One IM message as the chat list shows it, built from a V2TIMMessage. status follows
 * V2TIMMessage (2 sent, 3 failed; 531 marks a revoked or failed-by-report message); msgType is
 * the app's message type; msgTime is the message time in seconds. Written as a Java bean because
 * callers use both the property form (isSelf, msgType = x) and the method form (isSelf(),
 * setMsgType(x)). Two infos with the same message id are equal, so lists can drop duplicates.
 */
public class ImMessageInfo {
    private String id;
    private String userId;
    private String clientId;
    private String faceUrl;
    private String nickName;
    private boolean self;
    private int msgType;
    private int status;
    /**
     * extra is untyped, so a reader must know what was stored here and cast it.
     */
    private Object extra;
    private long msgTime;
    private boolean peerRead;
    private int isInnerChatDailyExpression;
    private int customInt;
    private String dataPath;
    private boolean checked;
    private CustomBean customBean;
    private CloudCustomBean cloudCustomBean;
    private LocalCustomBean localCustomBean;
    private ImageMessage imageMessage;
    /**
     * The SDK message behind this info, kept for work that needs the SDK object itself, not the
     * copied fields.
     */
    private V2TIMMessage timMessage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }

    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }

    public boolean isSelf() { return self; }
    public void setSelf(boolean self) { this.self = self; }

    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }

    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public boolean isPeerRead() { return peerRead; }
    public void setPeerRead(boolean peerRead) { this.peerRead = peerRead; }

    public int getIsInnerChatDailyExpression() { return isInnerChatDailyExpression; }
    public void setInnerChatDailyExpression(int innerChatDailyExpression) {
        this.isInnerChatDailyExpression = innerChatDailyExpression;
    }

    public int getCustomInt() { return customInt; }
    public void setCustomInt(int customInt) { this.customInt = customInt; }

    public String getDataPath() { return dataPath; }
    public void setDataPath(String dataPath) { this.dataPath = dataPath; }

    /**
     * Named getChecked, not isChecked, so Kotlin callers see the property as checked.
     */
    public boolean getChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    public CustomBean getCustomBean() { return customBean; }
    public void setCustomBean(CustomBean customBean) { this.customBean = customBean; }

    public CloudCustomBean getCloudCustomBean() { return cloudCustomBean; }
    public void setCloudCustomBean(CloudCustomBean cloudCustomBean) { this.cloudCustomBean = cloudCustomBean; }

    public LocalCustomBean getLocalCustomBean() { return localCustomBean; }
    public void setLocalCustomBean(LocalCustomBean localCustomBean) { this.localCustomBean = localCustomBean; }

    public ImageMessage getImageMessage() { return imageMessage; }
    public void setImageMessage(ImageMessage imageMessage) { this.imageMessage = imageMessage; }

    public V2TIMMessage getTimMessage() { return timMessage; }
    public void setTimMessage(V2TIMMessage timMessage) { this.timMessage = timMessage; }

    @Override
    public boolean equals(Object o) {
        // The same object is always equal, even with a null id, which keeps equals reflexive for
        // infos that have no id yet.
        if (this == o) return true;
        if (!(o instanceof ImMessageInfo)) return false;
        ImMessageInfo other = (ImMessageInfo) o;
        // Compares ids only, so a copy of the message with a new status, msgTime or peerRead still
        // equals the old entry. A null id never equals another object, so two infos without ids
        // stay distinct.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Uses the identity hash when id is null, which matches equals, where such an info equals
        // only itself. id must not change while the info is in a hash-based set or is a map key.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    /**
     * The picture of an image message: the URL the photo preview opens.
     */
    public static class ImageMessage {
        /**
         * Final and set only by the constructor, so a different picture needs a new ImageMessage.
         */
        private final String imageUrl;

        public ImageMessage(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() { return imageUrl; }
    }
}
