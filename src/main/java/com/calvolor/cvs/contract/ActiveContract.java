/*
 * Declares the MVP roles for loading one activity. The Model returns an Observable of ActiveBean
 * for a shop serial and an activity id, the abstract Presenter is built around its View and takes
 * the same two ids, and the View's getActive callback takes that bean.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.ActiveBean;

import io.reactivex.Observable;

public interface ActiveContract {
    interface View extends BaseView {
        void getActive(ActiveBean bean);
    }

    interface Model extends BaseModel {
        Observable<ActiveBean> getActive(String shopSn, String activeId);
    }

    abstract class Presenter extends BasePresenter<ActiveContract.View, ActiveContract.Model> {
        public Presenter(ActiveContract.View mView) {
            super(mView);
        }

        public abstract void getActive(String shopSn, String activeId);
    }
}
