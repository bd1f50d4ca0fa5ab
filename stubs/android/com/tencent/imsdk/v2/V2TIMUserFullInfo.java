// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }
}
