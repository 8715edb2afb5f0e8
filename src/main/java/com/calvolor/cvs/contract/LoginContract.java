/*
 * Declares MVP roles for sign-in and account setup: verification codes, password and quick login,
 * registration, password reset and setting, logout, WeChat login and phone binding. Model calls
 * return Observables of String or of a bean. The View has only three callbacks, so WechatAuthBean
 * and PhoneBindBean have no View parameter of their own type.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.PhoneBindBean;
import com.calvolor.cvs.bean.RegisterLoginBean;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.WechatAuthBean;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends BaseView {
        void showLogin(UserInfoBean bean);

        /**
         * Overloads showLogin(UserInfoBean), so a call with a bare null literal is ambiguous and
         * will not compile without a cast.
         */
        void showLogin(String token);

        void showRegisterLogin(RegisterLoginBean bean);
    }

    interface Model extends BaseModel {
        Observable<String> getCode(String mobile);

        Observable<UserInfoBean> login(String loginName, String password);

        Observable<RegisterLoginBean> register(String mobile, String mobileCode, String password, String registeSrc, String loginSrc, String loginIp, String remark);

        Observable<String> forgotPassword(String mobile, String mobileCode, String newPassword);

        Observable<String> setPassword(String mobile, String newPassword);

        /**
         * Eight Strings in a row; latitude comes before longitude here, the reverse of
         * HomeContract's order, and swapped arguments still compile.
         */
        Observable<PhoneBindBean> bindPhone(String mobile, String openId, String unionId, String simpleLocation, String detailAddress, String latitude, String longitude, String loginIp);

        Observable<String> logout();

        Observable<UserInfoBean> quickLogin(String loginName, String password);

        Observable<WechatAuthBean> wechatLogin(String wechatCode, String wechatSource, String mobile, String mobileCode);

    }

    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {
        public Presenter(LoginContract.View mView) {
            super(mView);
        }

        public abstract void getCode(String mobile);

        public abstract void login(String loginName, String password);

        public abstract void register(String mobile, String mobileCode, String password, String registeSrc, String loginSrc, String loginIp, String remark);

        /**
         * Has no same-named Model method; its loginName and password match the parameters of
         * Model.login and Model.quickLogin.
         */
        public abstract void registerLogin(String loginName, String password);

        public abstract void forgotPassword(String mobile, String mobileCode, String newPassword);

        public abstract void setPassword(String mobile, String newPassword);

        public abstract void logout();

        public abstract void quickLogin(String loginName, String password);

        public abstract void wechatLogin(String wechatCode, String wechatSource, String mobile, String mobileCode);

        public abstract void bindPhone(String mobile, String openId, String unionId, String simpleLocation, String detailAddress, String latitude, String longitude, String loginIp);

    }

}
