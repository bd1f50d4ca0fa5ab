// Stand-in for ZEGO Express's ZegoVideoBufferType constants (a plain stand-in that lets the code run): the values used.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    GL_TEXTURE_2D
}
