/*
 * Update-check roles: the Model emits an UpdateBean and the View displays it. The View declares no
 * error callback, so this contract gives failures no path to the View.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.UpdateBean;

import io.reactivex.Observable;

/**
 * 升级相关契约
 */
public interface UpdateContract {
    interface Model extends BaseModel {
        Observable<UpdateBean> getUpdateInfo();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getUpdateInfo();
    }

    interface View extends BaseView {
        void showUpdateInfo(UpdateBean updateBean);
    }
}
