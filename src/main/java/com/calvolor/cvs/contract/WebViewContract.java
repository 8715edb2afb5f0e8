/*
 * Detail-page roles for adding and removing a product by skuId, with each Model call emitting an
 * untyped Object. The View declares only getActive, which takes no argument, so no result reaches
 * it through this contract's types.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;

import io.reactivex.Observable;

/**
 * 详情界面契约
 */
public interface WebViewContract {
    interface Model extends BaseModel {
        Observable<Object> addProduct(String skuId);

        Observable<Object> subProduct(String skuId);


    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }


        public abstract void addProduct(String skuId);

        public abstract void subProduct(String content);
    }

    interface View extends BaseView {
        void getActive();
    }
}
