/*
 * Provides the account flows as Observables from ModelHelper.create over ILoginService. These are
 * password and code login, verification codes, registration, password reset and setting, logout,
 * bindPhone and wechatLogin. Each method's anonymous onConvert callback passes its captured
 * arguments unchanged, in signature order, to the service method of the same name. The model holds
 * no session or user state, and any returned bean is left to the caller.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.PhoneBindBean;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.WechatAuthBean;
import com.calvolor.cvs.contract.LoginContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ILoginService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {

    /**
     * Password login: phone and password are sent and a UserInfoBean comes back. quickLogin
     * returns the same type but sends a code instead of a password.
     */
    @Override
    public Observable<UserInfoBean> login(final String phone, final String password) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, UserInfoBean>() {
            @Override
            public Observable<BaseResult<UserInfoBean>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.login(phone, password);
            }
        });
    }

    /**
     * The phone is the only input and the payload is typed String. Nothing here checks the phone's
     * format.
     */
    @Override
    public Observable<String> getCode(final String phone) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.getCode(phone);
            }
        });
    }

    /**
     * Seven strings go out in this exact order: phone, password, code, then promotionType,
     * promotionDescription, promoterCode and userPromoterNum. Swapping two of these same-typed
     * arguments still compiles but changes the request.
     */
    @Override
    public Observable<RegisterLoginBean> register(final String phone, final String password, final String code, final String promotionType, final String promotionDescription, final String promoterCode, final String userPromoterNum) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, RegisterLoginBean>() {
            @Override
            public Observable<BaseResult<RegisterLoginBean>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.register(phone, password, code, promotionType, promotionDescription, promoterCode, userPromoterNum);
            }
        });
    }

    /**
     * Needs the phone, the new password and the verification code together; the result is typed
     * String.
     */
    @Override
    public Observable<String> forgotPassword(final String phone, final String password, final String code) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.forgotPassword(phone, password, code);
            }
        });
    }

    /**
     * Code-based login: phone and code are forwarded, and the result has the same UserInfoBean
     * type as login.
     */
    @Override
    public Observable<UserInfoBean> quickLogin(final String phone, final String code) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, UserInfoBean>() {
            @Override
            public Observable<BaseResult<UserInfoBean>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.quickLogin(phone, code);
            }
        });
    }

    /**
     * Takes no arguments, so which session ends is not decided in this class.
     */
    @Override
    public Observable<String> logout() {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.logout();
            }
        });
    }

    /**
     * Eight strings with userId first and the profile fields openId, nickName, sex and headImgUrl
     * last, in the same order wechatLogin takes them.
     */
    @Override
    public Observable<PhoneBindBean> bindPhone(final String userId, final String phone, final String code, final String password, final String openId, final String nickName, final String sex, final String headImgUrl) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, PhoneBindBean>() {
            @Override
            public Observable<BaseResult<PhoneBindBean>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.bindPhone(userId, phone, code, password, openId, nickName, sex, headImgUrl);
            }
        });
    }

    /**
     * Sends the four profile strings and returns a WechatAuthBean rather than a UserInfoBean, so
     * callers handle a different result type than login.
     */
    @Override
    public Observable<WechatAuthBean> wechatLogin(final String openId, final String nickName, final String sex, final String headImgUrl) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, WechatAuthBean>() {
            @Override
            public Observable<BaseResult<WechatAuthBean>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.wechatLogin(openId, nickName, sex, headImgUrl);
            }
        });
    }

    /**
     * Sets a password for the given userId; the String payload is passed on as typed.
     */
    @Override
    public Observable<String> setPassword(final String userId, final String password) {
        return ModelHelper.create(ILoginService.class, new APIManager.onConvert<ILoginService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(ILoginService currencyRestService) {
                return currencyRestService.setPassword(userId, password);
            }
        });
    }
}
