// Stand-in for ZEGO Express's ZegoCustomVideoProcessConfig (a plain stand-in that lets the code
// run): the buffer type that custom video processing works on.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType;
}
