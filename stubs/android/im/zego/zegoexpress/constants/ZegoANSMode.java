// Stand-in for ZEGO Express's ZegoANSMode constants (a plain stand-in that lets the code run): the values used.
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    SOFT
}
