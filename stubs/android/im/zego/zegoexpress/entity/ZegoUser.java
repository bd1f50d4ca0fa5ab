// Stand-in for ZEGO Express's ZegoUser (a plain stand-in that lets the code run): a user in a room.
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID) {
        this.userID = userID;
        this.userName = userID;
    }
}
