/*
 * Result of binding a phone: phone number, user id, token and status code, all as public strings.
 */
package com.calvolor.cvs.bean;

public class PhoneBindBean {
    /**
     * statusCode : 0
     */
    public String phone;
    public String userId;
    public String token;
    public String statusCode;

}
