// Stand-in for ZEGO Express's ZegoRoomState constants (a plain stand-in that lets the code run): the values used.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTED
}
