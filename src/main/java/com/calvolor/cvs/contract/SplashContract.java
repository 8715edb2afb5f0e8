/*
 * Splash screen roles: the Model supplies one SplashBean as an Observable, and the View either
 * shows it or reports a load error.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.SplashBean;

import io.reactivex.Observable;

/**
 * 闪屏页协议
 */
public interface SplashContract {
    interface Model extends BaseModel {
        Observable<SplashBean> getIndexAction();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getIndexAction();
    }

    interface View extends BaseView {
        void showIndexAction(SplashBean splashBean);

        void loadError();
    }
}
