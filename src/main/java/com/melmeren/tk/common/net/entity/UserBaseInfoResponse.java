package com.melmeren.tk.common.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's own base info, kept by the session. sex 1 is male; state 6 muted,
 * 7 frozen; teenState 1 in teen mode; avatarStatus is the real-portrait review state.
 * Written as a Java bean because callers use both the property form (isVip, vip = x, state) and
 * the method form (setVip(x), setState(x)). Travels inside LoginResponse, so it is Parcelable.
 */
public class UserBaseInfoResponse implements Parcelable {
    private String uid;
    private String ttno;
    private String nickname;
    private String avatar;
    private int avatarStatus;
    private int sex;
    private int state;
    private int teenState;
    private String phone;
    private String assets;
    private String height;
    private String purpose;
    private int homeProvinceId;
    private int homeCityId;
    private int nowProvinceId;
    private int nowCityId;
    private boolean isFigureAuditStatus;
    private boolean isRealName;
    private boolean isRealPortrait;
    private boolean isVip;
    private List<ThirdBean> thirdAccount;
    private boolean isFirstTopup;
    private String firstRechargeBanner;
    private int idCardState;
    private String idCardName;
    private String idCardNumber;

    public UserBaseInfoResponse() {
    }

    protected UserBaseInfoResponse(Parcel in) {
        uid = in.readString();
        ttno = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        avatarStatus = in.readInt();
        sex = in.readInt();
        state = in.readInt();
        teenState = in.readInt();
        phone = in.readString();
        assets = in.readString();
        height = in.readString();
        purpose = in.readString();
        homeProvinceId = in.readInt();
        homeCityId = in.readInt();
        nowProvinceId = in.readInt();
        nowCityId = in.readInt();
        isFigureAuditStatus = in.readInt() == 1;
        isRealName = in.readInt() == 1;
        isRealPortrait = in.readInt() == 1;
        isVip = in.readInt() == 1;
        if (in.readInt() == 1) {
            thirdAccount = new ArrayList<>();
            in.readList(thirdAccount, ThirdBean.class.getClassLoader());
        }
        isFirstTopup = in.readInt() == 1;
        firstRechargeBanner = in.readString();
        idCardState = in.readInt();
        idCardName = in.readString();
        idCardNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(ttno);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(avatarStatus);
        dest.writeInt(sex);
        dest.writeInt(state);
        dest.writeInt(teenState);
        dest.writeString(phone);
        dest.writeString(assets);
        dest.writeString(height);
        dest.writeString(purpose);
        dest.writeInt(homeProvinceId);
        dest.writeInt(homeCityId);
        dest.writeInt(nowProvinceId);
        dest.writeInt(nowCityId);
        dest.writeInt(isFigureAuditStatus ? 1 : 0);
        dest.writeInt(isRealName ? 1 : 0);
        dest.writeInt(isRealPortrait ? 1 : 0);
        dest.writeInt(isVip ? 1 : 0);
        dest.writeInt(thirdAccount != null ? 1 : 0);
        if (thirdAccount != null) dest.writeList(thirdAccount);
        dest.writeInt(isFirstTopup ? 1 : 0);
        dest.writeString(firstRechargeBanner);
        dest.writeInt(idCardState);
        dest.writeString(idCardName);
        dest.writeString(idCardNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBaseInfoResponse> CREATOR = new Creator<UserBaseInfoResponse>() {
        @Override
        public UserBaseInfoResponse createFromParcel(Parcel in) {
            return new UserBaseInfoResponse(in);
        }

        @Override
        public UserBaseInfoResponse[] newArray(int size) {
            return new UserBaseInfoResponse[size];
        }
    };

    public String getUid() { return uid; }

    public String getTtno() { return ttno; }

    public String getNickname() { return nickname; }

    public String getAvatar() { return avatar; }

    public int getAvatarStatus() { return avatarStatus; }
    public void setAvatarStatus(int avatarStatus) { this.avatarStatus = avatarStatus; }

    public int getSex() { return sex; }

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }

    public int getTeenState() { return teenState; }
    public void setTeenState(int teenState) { this.teenState = teenState; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getAssets() { return assets; }

    public String getHeight() { return height; }

    public String getPurpose() { return purpose; }

    public int getHomeProvinceId() { return homeProvinceId; }

    public int getHomeCityId() { return homeCityId; }

    public int getNowProvinceId() { return nowProvinceId; }

    public int getNowCityId() { return nowCityId; }

    public boolean isFigureAuditStatus() { return isFigureAuditStatus; }

    public boolean isRealName() { return isRealName; }

    public boolean isRealPortrait() { return isRealPortrait; }

    public boolean isVip() { return isVip; }
    public boolean getVip() { return isVip; }
    public void setVip(boolean vip) { this.isVip = vip; }

    public List<ThirdBean> getThirdAccount() { return thirdAccount; }
    public void setThirdAccount(List<ThirdBean> thirdAccount) { this.thirdAccount = thirdAccount; }

    /** First top-up offer still open (TopupDialog shows its banner). */
    public boolean isFirstTopup() { return isFirstTopup; }

    public String getFirstRechargeBanner() { return firstRechargeBanner; }

    /** Real-name (ID card) check: 1 passed; the name and number it passed with. */
    public int getIdCardState() { return idCardState; }
    public void setIdCardState(int idCardState) { this.idCardState = idCardState; }

    public String getIdCardName() { return idCardName; }
    public void setIdCardName(String idCardName) { this.idCardName = idCardName; }

    public String getIdCardNumber() { return idCardNumber; }
    public void setIdCardNumber(String idCardNumber) { this.idCardNumber = idCardNumber; }
}
