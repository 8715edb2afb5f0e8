/*
 * Declares MVP roles for adding a product by id. The Model returns an Observable<Object> and the
 * View's addSuccess takes no argument, so the reply's content has no place in the View.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;

import io.reactivex.Observable;

public interface GuideContract {
    interface View extends BaseView {
        void addSuccess();
    }

    interface Model extends BaseModel {
        Observable<Object> addProduct(String productId);
    }

    abstract class Presenter extends BasePresenter<GuideContract.View, GuideContract.Model> {
        public Presenter(GuideContract.View mView) {
            super(mView);
        }

        public abstract void addProduct(String productId);
    }

}
