/*
 * Carries the login reply and can be written to a Parcel and rebuilt from it, so it can travel in
 * an Intent. Parsed fields have only getters, but isnew, baseInfo and loginType also have setters
 * so callers can change them after parsing. isNew() turns isnew into a boolean, while isPunished()
 * returns the raw int.
 */
package com.melmeren.tk.common.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply to every login: the token, the user, whether the account is new (isnew 1) and
 * whether it is banned (isPunished 1, with punishData). loginType records how the user logged in.
 * Written as a Java bean because callers use both the property form (isNew, isPunished, uid) and
 * the method form (isNew(), isPunished(), getUid()). Passed to the register page in the Intent.
 */
public class LoginResponse implements Parcelable {
    private String token;
    private String uid;
    private String nickname;
    private String avatar;
    private String inviteCode;
    private int isnew;
    private int isPunished;
    private PunishData punishData;
    private UserBaseInfoResponse baseInfo;
    private int loginType;

    public LoginResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later value.
     */
    protected LoginResponse(Parcel in) {
        token = in.readString();
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        inviteCode = in.readString();
        isnew = in.readInt();
        isPunished = in.readInt();
        // The class loaders let the nested Parcelable classes be found when the Parcel is read.
        punishData = in.readParcelable(PunishData.class.getClassLoader());
        baseInfo = in.readParcelable(UserBaseInfoResponse.class.getClassLoader());
        loginType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(inviteCode);
        dest.writeInt(isnew);
        dest.writeInt(isPunished);
        dest.writeParcelable(punishData, flags);
        dest.writeParcelable(baseInfo, flags);
        // Written last to match the last read in the Parcel constructor.
        dest.writeInt(loginType);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the object; newArray supports typed
     * arrays of it.
     */
    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };

    public String getToken() { return token; }

    public String getUid() { return uid; }

    public String getNickname() { return nickname; }

    public String getAvatar() { return avatar; }

    public String getInviteCode() { return inviteCode; }

    public int getIsnew() { return isnew; }
    public void setIsnew(int isnew) { this.isnew = isnew; }

    /** A new account still has to fill in its profile. */
    public boolean isNew() { return isnew == 1; }

    /**
     * Returns the int flag, not a boolean, so callers compare it with 1.
     */
    public int isPunished() { return isPunished; }

    public PunishData getPunishData() { return punishData; }

    public UserBaseInfoResponse getBaseInfo() { return baseInfo; }
    public void setBaseInfo(UserBaseInfoResponse baseInfo) { this.baseInfo = baseInfo; }

    public int getLoginType() { return loginType; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
}
