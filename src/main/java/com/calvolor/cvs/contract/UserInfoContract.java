/*
 * Member home screen roles: the Model emits the user page, the user info and the member code. The
 * View receives each of these, plus a refreshComplete call with a long.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.UserPageBean;

import io.reactivex.Observable;

/**
 * 会员综合界面契约
 */
public interface UserInfoContract {
    interface Model extends BaseModel {
        Observable<UserPageBean> getUserPage();

        Observable<UserInfoBean> getUserInfo();

        /**
         * Typed as Object, so getMemberCodeSuccess on the View receives it uncast and must cast it
         * before use.
         */
        Observable<Object> getMemberCode();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getUserPage();

        public abstract void getUserInfo();

        public abstract void getMemberCode();
    }

    interface View extends BaseView {
        void showUserPage(UserPageBean userPageBean);

        void showUserInfo(UserInfoBean userInfoBean);

        void refreshComplete(long i);

        void getMemberCodeSuccess(Object memberCode);
    }
}
