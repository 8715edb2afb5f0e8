/*
 * Drives the order detail screen by forwarding each user action to the OrderDetailMoel created in
 * initModel. The detail, cancel, confirm, buy-again and delete requests subscribe to the model's
 * stream and pass the result to the matching view method, but only while a view is attached. The
 * comment, pick-up, contact and pay actions are passed straight to the model with the context or
 * activity they need, and they return nothing. Error handling differs per request: some only print
 * the trace, oneMore uses the error view manager, and deleteOrder reports to the view.
 */
package com.calvolor.cvs.presenter;

import android.app.Activity;
import android.content.Context;

import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.cvs.contract.OrderDetailContract;
import com.calvolor.cvs.model.OrderDetailMoel;
import com.calvolor.netlibrary.observer.OHObserver;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    public OrderDetailPresenter(OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public OrderDetailContract.Model initModel() {
        return new OrderDetailMoel();
    }

    @Override
    public void getOrderDetail(String orderId) {
        getModel().getOrderDetail(orderId).subscribe(new OHObserver<OrderDetailBean>() {
            @Override
            public void onError(Throwable e) {
                // A failed detail load is only printed, and the view receives no callback for it.
                e.printStackTrace();
            }

            @Override
            public void onResultNext(OrderDetailBean orderDetailBeen) {
                if (getView()!=null){
                    getView().getOrderDetail(orderDetailBeen);
                }
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        getModel().cancelOrder(orderId).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
            @Override
            public void onResultNext(String s) {
                if (getView()!=null){
                    getView().cancelOrder(s);
                }
            }
        });
    }

    @Override
    public void confirmOrder(String orderId) {
        getModel().confirmOrder(orderId).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
            @Override
            public void onResultNext(String s) {
                if (getView()!=null){
                    getView().confirmOrder(s);
                }
            }
        });
    }

    @Override
    public void commentOrder(Context current, Class next, OrderDetailBean.OrderBean orderBean) {
        // These pass-through calls take the calling context or activity and, where given, the
        // class of the screen to open; the presenter adds no checks and keeps no state.
        getModel().comment(current, next, orderBean);
    }

    @Override
    public void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window) {
        getModel().pickUp(activity,orderSn,ll_window);
    }

    @Override
    public void contact(Activity activity, OrderDetailBean.OrderBean bean) {
        getModel().contact(activity,bean);
    }

    @Override
    public void goPaid(Context current, Class next, String orderId) {
        getModel().goPaid(current, next, orderId);
    }

    @Override
    public void oneMore(String orderId) {
        getModel().oneMore(orderId).subscribe(new OHObserver<Object>(){
            @Override
            public void onError(Throwable e) {
                // The base observer's handling runs first, then the error view manager shows the
                // failure.
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(Object ohBaseBean) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().oneMore(ohBaseBean);
                    }
                }
            }
        });
    }

    @Override
    public void deleteOrder(String orderId) {
        getModel().deleteOrder(orderId).subscribe(new OHObserver<Object>() {
            @Override
            public void onResultNext(Object s) {
                if(getView()!=null){
                    // The delete reply body is ignored, so reaching onResultNext alone counts as
                    // success.
                    getView().onDeleteSucess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView()!=null){
                    // The failure callback runs after the base observer's onError, and only if a
                    // view is attached.
                    getView().onDeleteFailed();
                }
            }
        });
    }
}
