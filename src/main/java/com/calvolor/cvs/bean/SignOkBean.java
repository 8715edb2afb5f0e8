/*
 * Sign-in reward result: integer reward type and value, plus user and vendor ids as strings.
 */
package com.calvolor.cvs.bean;

public class SignOkBean {
    /**
     * rewardType : 1
     * rewardValue : 1
     * userId : 1
     * vendorId : 467605
     */

    public int rewardType;
    public int rewardValue;
    public String userId;
    public String vendorId;
}
