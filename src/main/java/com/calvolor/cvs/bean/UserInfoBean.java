/*
 * Carries a user's profile (ids, image, nick name, sex code, birthday, token, contact and
 * background fields) between Android components as a Parcelable. Most fields have only getters, so
 * values come in through the Parcel constructor or whatever fills the fields directly. The parcel
 * write and the parcel read must list the fields in the same order and with the same types.
 */
package com.calvolor.cvs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable{
    private String userId;
    private String userImg;
    private String nickName;
    /**
     * Numeric code: 1 and 2 map to named labels in getSex, and anything else maps to the unknown
     * label, including the default 0.
     */
    private int sex;
    private String birthday;
    private String token;
    private String phone;
    private String userCode;
    private String education;//learning
    private String maritalStatus;//marriage
    private String city;
    private String address;
    private String userPromoterNum;//邀请码


    /**
     * Null becomes an empty string, so callers need no null check; the other getters return null
     * as stored.
     */
    public String getUserPromoterNum() {
        return userPromoterNum == null? "" : userPromoterNum;
    }

    public void setUserPromoterNum(String userPromoterNum) {
        this.userPromoterNum = userPromoterNum;
    }

    public String getEducation() {
        return education;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns a display label, not the code: sex 1 gives the male label and 2 the female label,
     * while 0 or 3, for example, give the unknown label.
     */
    public String getSex() {
        return sex == 1? "男" : sex == 2? "女" : "未知";
    }

    public String getBirthday() {
        return birthday;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values are written, with sex as the only int. A new field needs a write here
        // and a read at the same position in the Parcel constructor, or every later field reads
        // shifted data.
        dest.writeString(this.userId);
        dest.writeString(this.userImg);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.token);
        dest.writeString(this.phone);
        dest.writeString(this.userCode);
        dest.writeString(this.education);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeString(this.userPromoterNum);
    }

    public UserInfoBean() {
    }

    /**
     * Reads in writeToParcel's order. userPromoterNum is read last.
     */
    protected UserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.userImg = in.readString();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.token = in.readString();
        this.phone = in.readString();
        this.userCode = in.readString();
        this.education = in.readString();
        this.maritalStatus = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.userPromoterNum = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild instances, including arrays
     * through newArray.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

}
