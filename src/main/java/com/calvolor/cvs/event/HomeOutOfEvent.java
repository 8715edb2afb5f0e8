/*
 * Bundles a longitude, a latitude and an address name, all kept as strings, into public non-final
 * fields filled by the constructor.
 */
package com.calvolor.cvs.event;

public class HomeOutOfEvent {
    public String longitude;
    public String latitude;
    public String addressName;

    public HomeOutOfEvent(String longitude, String latitude, String addressName) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.addressName = addressName;
    }
}
