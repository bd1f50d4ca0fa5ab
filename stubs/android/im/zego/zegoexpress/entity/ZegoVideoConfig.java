// Stand-in for ZEGO Express's ZegoVideoConfig (a plain stand-in that lets the code run): the video
// preset to publish with; no video is encoded here, so nothing of it is kept.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
    }
}
