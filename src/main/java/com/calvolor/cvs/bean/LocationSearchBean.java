/*
 * Carries one location search result, made of a map point, an address and a name, and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes the point,
 * address and name in that order, and the protected Parcel constructor reads them back in the same
 * order. CREATOR calls that constructor to rebuild instances.
 */
package com.calvolor.cvs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class LocationSearchBean implements Parcelable {

    /**
     * Required by Parcelable; the framework calls createFromParcel to rebuild an instance from a
     * parcel.
     */
    public static final Creator<LocationSearchBean> CREATOR = new Creator<LocationSearchBean>() {
        @Override
        public LocationSearchBean createFromParcel(Parcel source) {
            return new LocationSearchBean(source);
        }

        @Override
        public LocationSearchBean[] newArray(int size) {
            return new LocationSearchBean[size];
        }
    };
    public LatLonPoint latLonPoint;
    public String address;
    public String name;

    public LocationSearchBean(LatLonPoint latLonPoint, String address, String name) {
        this.latLonPoint = latLonPoint;
        this.address = address;
        this.name = name;
    }

    /**
     * Reads must mirror writeToParcel exactly: point, then address, then name. Swapping either
     * side would put each string into the wrong field.
     */
    protected LocationSearchBean(Parcel in) {
        // Uses LatLonPoint's own class loader so the nested Parcelable type can be found while
        // unparcelling.
        this.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.address = in.readString();
        this.name = in.readString();
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.latLonPoint, flags);
        dest.writeString(this.address);
        dest.writeString(this.name);
    }

}
