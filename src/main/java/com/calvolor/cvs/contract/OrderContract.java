/*
 * Defines the order-list roles. Four Model methods return Observables for paging and order
 * actions. Five return void and take an Activity or Context, leaving nothing to subscribe to. The
 * Presenter mirrors both kinds, and the View has success callbacks plus separate network and
 * general failure callbacks.
 */
package com.calvolor.cvs.contract;

import android.app.Activity;
import android.content.Context;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.OrderBean;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

/**
 * 优选订单列表相关契约
 */
public interface OrderContract {
    interface Model extends BaseModel {
        Observable<OrderBean> getOrderList(int pageIndex, int pageSize, int status);

        Observable<String> confirmOrder(String orderId);

        Observable<String> cancelOrder(String orderId);

        Observable<Object> oneMore(String orderId);

        void contact(Activity activity, OrderBean.ListBean.DatasBean datasBean);

        void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window);

        /**
         * Class is used raw, so any class literal compiles here.
         */
        void goPaid(Context context, Class cls, String orderId);

        /**
         * The three Class arguments share one type, so swapping them still compiles. Keep the
         * order as noStatus, haveStatus, scanPickUp.
         */
        void goOrderDetail(Context context, Class noStatus, Class haveStatus, Class scanPickUp, int orderStatus, OrderBean.ListBean.DatasBean datasBean);

        /**
         * The Model calls this operation comment, while its Presenter counterpart is commentOrder.
         */
        void comment(Context context, Class cls, OrderBean.ListBean.DatasBean datasBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getOrderList(int pageIndex, int pageSize, int status);

        public abstract void confirmOrder(String orderId);

        public abstract void cancelOrder(String orderId);

        public abstract void oneMore(String orderId);

        public abstract void goPaid(Context context, Class cls, String orderId);

        /**
         * The noStatus, haveStatus, scanPickUp order required on the Model's goOrderDetail applies
         * equally here, since the three Class arguments share one type.
         */
        public abstract void goOrderDetail(Context context, Class noStatus, Class haveStatus, Class scanPickUp, int orderStatus, OrderBean.ListBean.DatasBean datasBean);

        public abstract void commentOrder(Context context, Class cls, OrderBean.ListBean.DatasBean datasBean);

        public abstract void contact(Activity activity, OrderBean.ListBean.DatasBean datasBean);

        public abstract void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window);
    }

    interface View extends BaseView {
        void getOrderList(OrderBean orderBean);

        /**
         * There are two failure callbacks, orderNetFail and orderFail; which one fires for a given
         * error is decided by the Presenter implementation.
         */
        void orderNetFail();

        void orderFail();

        void confirmOrder(String str);

        void cancelOrder(String str);

        void oneMore(Object object);

        void refreshComplete(long i);

    }
}
