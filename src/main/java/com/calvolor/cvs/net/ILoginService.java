package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.PhoneBindBean;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.WechatAuthBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 登录相关Service
 */
public interface ILoginService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("getVerificationCode")
    Observable<BaseResult<String>> getCode(@Field("phoneNumber") String phoneNumber);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResult<UserInfoBean>> login(@Field("phoneNumber") String phoneNumber, @Field("password") String password);

    /**
     * 用户退出登录
     */
    @GET("logout")
    Observable<BaseResult<String>> logout();

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("register")
    Observable<BaseResult<RegisterLoginBean>> register(@Field("phoneNumber") String phoneNumber, @Field("password") String password, @Field("phoneCode") String phoneCode,
                                                       @Field("promotionType") String promotionType, @Field("promotionDescription") String promotionDescription, @Field("promoterCode") String promoterCode,
                                                       @Field("userPromoterNum") String userPromoterNum);

    /**
     * 修改密码，忘记
     */
    @FormUrlEncoded
    @POST("forgotPassword")
    Observable<BaseResult<String>> forgotPassword(@Field("phoneNumber") String phoneNumber, @Field("password") String password, @Field("phoneCode") String phoneCode);


    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("setPassword")
    Observable<BaseResult<String>> setPassword(@Field("userId") String id, @Field("password") String password);

    /**
     * 微信授权登录
     */
    @FormUrlEncoded
    @POST("wechat/login")
    Observable<BaseResult<WechatAuthBean>> wechatLogin(@Field("openId") String openId, @Field("nickName") String nickName, @Field("sex") String sex,
                                                       @Field("headImgUrl") String headImgUrl);

    /**
     * 快速登录
     */
    @FormUrlEncoded
    @POST("quickLogin")
    Observable<BaseResult<UserInfoBean>> quickLogin(@Field("phoneNumber") String phoneNumber, @Field("phoneCode") String phoneCode);


    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("wechat/bind/phone")
    Observable<BaseResult<PhoneBindBean>> bindPhone(@Field("userId") String id, @Field("phoneNumber") String phoneNumber, @Field("phoneCode") String phoneCode
            , @Field("password") String password, @Field("openId") String openId, @Field("nickName") String nickName
            , @Field("sex") String sex, @Field("headImgUrl") String headImgUrl);
}
