/*
 * Declares MVP roles for a card order's detail page. The Model loads a CardOrderListBean by order
 * id and binds an account using order and card ids. The View shows the order, ends a refresh, and
 * has argument-less callbacks for a successful bind and for a failed load.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.CardOrderListBean;

import io.reactivex.Observable;

public interface CardOrderDetailContact {
    interface View extends BaseView {

        void showOrderDetail(CardOrderListBean cardOrderListBean);

        void refreshComplete(long delay);

        void bindAccountSucess();

        void onLoadFailed();
    }

    interface Model extends BaseModel {

        Observable<CardOrderListBean> getOrderDetail(String orderId);

        /**
         * The Object reply has no matching View parameter, since bindAccountSucess takes none.
         */
        Observable<Object> bindAccount(String orderId, String cardId);
    }

    abstract class Presenter extends BasePresenter<CardOrderDetailContact.View, CardOrderDetailContact.Model> {
        public Presenter(CardOrderDetailContact.View mView) {
            super(mView);
        }

        public abstract void getOrderDetail(String orderId);

        public abstract void bindAccount(String orderId, String cardId);

    }


}
