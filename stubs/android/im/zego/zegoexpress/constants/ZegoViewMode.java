// Stand-in for ZEGO Express's ZegoViewMode constants (a plain stand-in that lets the code run): the values used.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL
}
