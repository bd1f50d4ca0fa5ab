/*
 * Holds one fast-match push and turns it into an AudioVideoCallBean for the call. Fields are
 * read-only after parsing. roomId has no getter and is reached only through getCallBean. The
 * boolean fields keep their is prefix, so each getter has the same name as its field.
 */
package com.melmeren.tk.common.net.entity;

/**
 * A fast-match offer pushed by the socket (code 1008). fastMatchType: 1 视频, 2 语音, 3 the match
 * was cancelled (isCancelMatch). getCallBean() turns the offer into the call to start with the
 * matched user. Written as a Java bean because callers use both isCancelMatch and isCancelMatch().
 */
public class MatchSocketBean {
    private int fastMatchLogId;
    private int fastMatchType;
    private String userId;
    private String roomId;
    private String nickname;
    private String avatar;
    private String extInfo;
    private String price;
    private String subTitle;
    private String cardTitle;
    private String bgVideo;
    private String bgVideoImg;
    private boolean isRealPortrait;
    private boolean isShowCard;
    private boolean isVideoCover;
    private boolean isCancelMatch;

    public int getFastMatchLogId() { return fastMatchLogId; }

    public int getFastMatchType() { return fastMatchType; }

    public String getUserId() { return userId; }

    public String getNickname() { return nickname; }

    public String getAvatar() { return avatar; }

    public String getExtInfo() { return extInfo; }

    public String getPrice() { return price; }

    public String getSubTitle() { return subTitle; }

    public String getCardTitle() { return cardTitle; }

    public String getBgVideo() { return bgVideo; }

    public String getBgVideoImg() { return bgVideoImg; }

    public boolean isRealPortrait() { return isRealPortrait; }

    /** The video card may be used, so the call can be answered free. */
    public boolean isShowCard() { return isShowCard; }

    public boolean isVideoCover() { return isVideoCover; }

    public boolean isCancelMatch() { return isCancelMatch; }

    /**
     * The call to the matched user; isFree says whether it is started as a free call.
     */
    public AudioVideoCallBean getCallBean(boolean isFree) {
        // Only userId, roomId, avatar, nickname and isFree go into the call. The leading 1 and the
        // trailing null are the same for every match call, and fastMatchType, price and the card
        // fields never reach the call bean.
        return new AudioVideoCallBean(1, userId, roomId, avatar, nickname, isFree, null);
    }

    public AudioVideoCallBean getCallBean() {
        // The no-argument form always starts the call as free; pass false to getCallBean(boolean)
        // for a paid call.
        return getCallBean(true);
    }
}
