// Stand-in for ZEGO Express's ZegoPlayerState constants (a plain stand-in that lets the code run): the values used.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
