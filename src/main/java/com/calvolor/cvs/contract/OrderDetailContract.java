/*
 * Defines the roles for one order's detail screen. Like the order-list contract, it mixes
 * Observable-returning order actions with void methods that take an Activity or Context. Here
 * those methods work on OrderDetailBean.OrderBean rather than a list item. Deletion is the only
 * action with a dedicated failure callback on the View.
 */
package com.calvolor.cvs.contract;

import android.app.Activity;
import android.content.Context;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.OrderDetailBean;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

/**
 * 优选订单详情相关契约
 */
public interface OrderDetailContract {
    interface Model extends BaseModel {
        Observable<OrderDetailBean> getOrderDetail(String orderId);

        Observable<String> cancelOrder(String orderId);

        Observable<Object> oneMore(String orderId);

        Observable<String> confirmOrder(String orderId);

        void contact(Activity activity, OrderDetailBean.OrderBean orderBean);

        void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window);

        void goPaid(Context context, Class cls, String orderId);

        void comment(Context context, Class cls, OrderDetailBean.OrderBean orderBean);

        /**
         * Emits an untyped Object, so any payload has to be cast by whoever subscribes.
         */
        Observable<Object> deleteOrder(String orderId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getOrderDetail(String orderId);

        public abstract void cancelOrder(String orderId);

        public abstract void oneMore(String orderId);

        public abstract void confirmOrder(String orderId);


        public abstract void goPaid(Context context, Class cls, String orderId);

        /**
         * The Model names this operation comment, and the Presenter names it commentOrder.
         */
        public abstract void commentOrder(Context context, Class cls, OrderDetailBean.OrderBean orderBean);

        public abstract void contact(Activity activity, OrderDetailBean.OrderBean orderBean);

        public abstract void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window);

        public abstract void deleteOrder(String orderId);

    }

    interface View extends BaseView {
        void getOrderDetail(OrderDetailBean orderDetailBean);

        void cancelOrder(String str);

        void oneMore(Object object);

        void confirmOrder(String str);

        void onDeleteSucess();

        void onDeleteFailed();

    }
}
