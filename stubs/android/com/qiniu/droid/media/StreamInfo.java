// Stand-in for the Qiniu media library's stream description: codec, frame rate and time base.
package com.qiniu.droid.media;

public class StreamInfo {
    private CodecInfo codecInfo;
    private FrameRate frameRate;
    private TimeBase timeBase;

    public void setCodecInfo(CodecInfo codecInfo) {
        this.codecInfo = codecInfo;
    }

    public void setFrameRate(FrameRate frameRate) {
        this.frameRate = frameRate;
    }

    public void setTimeBase(TimeBase timeBase) {
        this.timeBase = timeBase;
    }

    public CodecInfo getCodecInfo() {
        return codecInfo;
    }

    @Override
    public String toString() {
        return "codec=" + codecInfo.getCodecId() + " size=" + codecInfo.getWidth() + "x" + codecInfo.getHeight()
                + " bitrate=" + codecInfo.getBitrate() + " fps=" + frameRate + " timebase=" + timeBase;
    }
}
