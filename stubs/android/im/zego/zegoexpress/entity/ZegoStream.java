// Stand-in for ZEGO Express's ZegoStream (a plain stand-in that lets the code run): a stream that a
// user publishes in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo = "";
}
