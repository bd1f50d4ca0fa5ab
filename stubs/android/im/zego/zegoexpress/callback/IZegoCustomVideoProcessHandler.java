// Stand-in for ZEGO Express's IZegoCustomVideoProcessHandler (a plain stand-in that lets the code
// run): onStart/onStop come with the preview; no camera frames are captured here, so
// onCapturedUnprocessedTextureData is never called.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }

    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
