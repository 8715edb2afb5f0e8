/*
 * Pairs a shop name and a shop address string in public fields set together by the constructor.
 */
package com.calvolor.cvs.event;

public class ReSelectShopEvent {
    public String shopName;
    public String shopAddr;

    public ReSelectShopEvent(String shopName, String shopAddr) {
        this.shopName = shopName;
        this.shopAddr = shopAddr;
    }
}
