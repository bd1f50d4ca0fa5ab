// Stand-in for ZEGO Express's ZegoPublishChannel constants (a plain stand-in that lets the code run): the values used.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
