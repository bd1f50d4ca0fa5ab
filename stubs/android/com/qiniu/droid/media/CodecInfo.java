// Stand-in for the Qiniu media library's codec description (the native codec is not on this machine).
// It only holds the values the caller sets; SinkWriter reads them when a stream is added.
package com.qiniu.droid.media;

public class CodecInfo {
    private int mediaType;
    private int codecId;
    private int width;
    private int height;
    private int bitrate;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getCodecId() {
        return codecId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }
}
