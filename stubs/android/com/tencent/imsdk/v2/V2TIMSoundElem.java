// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    String url;
    int dataSize;
    int duration;

    public String getPath() { return path; }

    public String getUUID() { return uuid; }

    public int getDataSize() { return dataSize; }

    public int getDuration() { return duration; }

    public void getUrl(V2TIMValueCallback<String> callback) {
        if (url != null) callback.onSuccess(url);
        else callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "sound not uploaded");
    }

    /** Fetches the file from the stand-in backend into path; callbacks run on the main thread. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        V2TIMManager.getInstance().download(url, path, callback);
    }
}
