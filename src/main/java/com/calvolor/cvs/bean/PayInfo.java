package com.calvolor.cvs.bean;

import com.google.gson.annotations.SerializedName;

public class PayInfo {
    /**
     * appId : YOUR_WECHAT_APP_ID
     * partnerid : YOUR_PARTNER_ID
     * prepayid : YOUR_PREPAY_ID
     * signType : MD5
     * nonceStr : YOUR_NONCE_STR
     * timeStamp : 1540444235
     * paySign : YOUR_PAY_SIGN
     * package : Sign=WXPay
     */

    private String appId;
    private String partnerid;
    private String prepayid;
    private String signType;
    private String nonceStr;
    /**
     * Held as text, though the sample value 1540444235 is a number.
     */
    private String timeStamp;
    private String paySign;
    /**
     * "package" is a reserved word in Java, so the field is named payPackage and mapped to the
     * sample's key name.
     */
    @SerializedName("package")
    private String payPackage;

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSignType() {
        return signType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPayPackage() {
        return payPackage;
    }
}
