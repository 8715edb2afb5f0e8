/*
 * Public-field holder for an authorization reply: user id, phone, token and status code.
 */
package com.calvolor.cvs.bean;

public class WechatAuthBean {
    public String userId;
    public String phone;
    public String token;
    public String statusCode;

}
