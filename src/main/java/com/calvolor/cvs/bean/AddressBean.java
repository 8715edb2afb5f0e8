/*
 * Represents a delivery address that can move between screens as a Parcelable. CREATOR rebuilds it
 * through the protected Parcel constructor, which reads the same eight fields in the same order
 * that writeToParcel writes them. Seven of the fields are strings, including the coordinates, and
 * only sex is an int. Every field has a setter except sex, which has only a getter.
 */
package com.calvolor.cvs.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址. Parcelable, because the add/edit screen reads it back with getParcelableExtra.
 * address is the detail text and signArea the picked place name; coordinates stay strings.
 */
public class AddressBean implements Parcelable {

    /**
     * Android reads this static field by name when unparcelling. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    /**
     * id : 1
     * name : 张三
     * mobile : 13800000000
     * sex : 0
     * address : 1号楼101
     * signArea : 某某小区
     * latitude : 39.9
     * longitude : 116.4
     */
    private String id;
    private String name;
    private String mobile;
    /**
     * 0 man, 1 woman.
     */
    private int sex;
    private String address;
    private String signArea;
    private String latitude;
    private String longitude;

    /**
     * Leaves every string null and sex at 0.
     */
    public AddressBean() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AddressBean(Parcel in) {
        // Reads must match writeToParcel in both order and type. If sex were read with readString,
        // for example, every later field would be misread.
        this.id = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.sex = in.readInt();
        this.address = in.readString();
        this.signArea = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * There is no setter for sex, so a bean built with the no-argument constructor keeps 0 unless
     * it was rebuilt from a Parcel.
     */
    public int getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignArea() {
        return signArea;
    }

    public void setSignArea(String signArea) {
        this.signArea = signArea;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads back. A new field must take
        // the same position in both methods, and sex must stay writeInt to pair with readInt.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.sex);
        dest.writeString(this.address);
        dest.writeString(this.signArea);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }
}
