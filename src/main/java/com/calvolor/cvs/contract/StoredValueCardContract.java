/*
 * Stored-value card list roles: the Model emits a list of card order beans. The View shows the
 * list, reports a load failure, or receives a refreshComplete call with a long.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.CardOrderListBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 购物卡相关契约
 */
public interface StoredValueCardContract {
    interface Model extends BaseModel {
        Observable<List<CardOrderListBean>> getCardList();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getCardList();

    }

    interface View extends BaseView {
        void showCardList(List<CardOrderListBean> data);

        void onLoadFailed();

        void refreshComplete(long i);
    }
}
