/*
 * Presents the paged order list and the actions available on each list entry, backed by the
 * OrderModel from initModel. getOrderList reports a load to the view in two steps: it first ends
 * the refresh with the time the request started, then delivers either the list or a failure kind.
 * Cancel, confirm and buy-again requests return their result to the view and route errors to the
 * error view manager. Navigation actions are delegated to the model unchanged, including opening
 * the order detail, which receives three screen classes and the current type.
 */
package com.calvolor.cvs.presenter;

import android.app.Activity;
import android.content.Context;

import com.calvolor.cvs.bean.OrderBean;
import com.calvolor.cvs.contract.OrderContract;
import com.calvolor.cvs.model.OrderModel;
import com.calvolor.netlibrary.exception.NoMessageException;
import com.calvolor.netlibrary.exception.ServerException;
import com.calvolor.netlibrary.observer.OHObserver;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class OrderPresenter extends OrderContract.Presenter {

    public OrderPresenter(OrderContract.View view) {
        super(view);
    }

    @Override
    public OrderContract.Model initModel() {
        return new OrderModel();
    }

    @Override
    public void getOrderList(int type, int curr_page, int page_size) {
        // Captured before the request so that refreshComplete gets the start time on both success
        // and error; for example, a request sent at 1000 ms still reports 1000 after failing at
        // 4000 ms.
        final long cut_time = System.currentTimeMillis();
        getModel().getOrderList(type, curr_page, page_size).subscribe(new OHObserver<OrderBean>() {
            @Override
            public void onError(Throwable e) {
                System.out.println(e.getCause());
                if (getView() != null) {
                    // The refresh is ended first on every error, even when no failure kind below
                    // matches.
                    getView().refreshComplete(cut_time);
                }
                // Failures are classified by the wrapped cause, not by the thrown exception
                // itself, and a timeout or an unresolved host counts as a network failure.
                if (e.getCause() instanceof SocketTimeoutException||e.getCause() instanceof UnknownHostException){
                    if (getView() != null) {
                        if (getView() != null) {
                            getView().orderNetFail();
                        }
                    }
                }else if (e.getCause() instanceof ServerException||e.getCause() instanceof NoMessageException||e.getCause() instanceof EOFException){
                    // ServerException, NoMessageException and EOFException causes count as an
                    // order failure, while any other cause, or a null cause, leaves the view with
                    // only the finished refresh.
                    if (getView() != null) {
                        if (getView() != null) {
                            getView().orderFail();
                        }
                    }
                }
            }
            @Override
            public void onResultNext(OrderBean orderBean) {
                if (getView() != null) {
                    if (getView() != null) {
                        // refreshComplete is called before the list so that the refresh is ended
                        // before the page data is handed over.
                        getView().refreshComplete(cut_time);
                        getView().getOrderList(orderBean);
                    }
                }
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        getModel().cancelOrder(orderId).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                // Cancel and confirm share this pattern: the base observer's onError runs, then
                // the error view manager handles the exception.
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().cancelOrder(s);
                    }
                }
            }
        });
    }

    @Override
    public void confirmOrder(String orderId) {
        getModel().confirmOrder(orderId).subscribe(new OHObserver<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                if (getView() != null) {
                    if (getView() != null) {
                        getView().confirmOrder(s);
                    }
                }
            }
        });
    }

    @Override
    public void commentOrder(Context current, Class next, OrderBean.ListBean.DatasBean bean) {
        getModel().comment(current, next, bean);
    }

    @Override
    public void goOrderDetail(Context current, Class noStatus, Class haveStatus, Class scanPickUp, int curType, OrderBean.ListBean.DatasBean bean) {
        // The presenter does not choose among the three screen classes; it forwards them together
        // with the current list type and the entry.
        getModel().goOrderDetail(current, noStatus, haveStatus, scanPickUp, curType, bean);
    }

    @Override
    public void pickUp(Activity activity, String orderSn, AutoRelativeLayout ll_window) {
        getModel().pickUp(activity, orderSn, ll_window);
    }

    @Override
    public void contact(Activity activity, OrderBean.ListBean.DatasBean bean) {
        getModel().contact(activity, bean);
    }

    @Override
    public void goPaid(Context current, Class next, String orderType) {
        getModel().goPaid(current, next, orderType);
    }


    @Override
    public void oneMore(String orderId) {
        getModel().oneMore(orderId).subscribe(new OHObserver<Object>(){
            @Override
            public void onError(Throwable e) {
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
}
