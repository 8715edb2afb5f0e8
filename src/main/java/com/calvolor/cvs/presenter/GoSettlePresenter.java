/*
 * Presenter for the settlement step. It loads a settlement summary through two model overloads and
 * creates an order, forwarding each result to the view. The four-argument getSettleInfo and
 * creatOrder show the loading view in onSubscribe. The seven-argument getSettleInfo shows nothing
 * itself. All three hide the loader on success and on error, and a created order is handed to
 * goPayActivity.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.contract.GoSettleContract;
import com.calvolor.cvs.model.GoSettleModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoSettlePresenter extends GoSettleContract.Presenter {
    public GoSettlePresenter(GoSettleContract.View view) {
        super(view);
    }

    @Override
    public void getSettleInfo(String deliveryType, String carID, String addressId, String isUseScore) {
        getModel().getSettleInfo(deliveryType, carID, addressId, isUseScore).subscribe(new OHObserver<SettleInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs as soon as subscribe() is called, so the loader appears before
                // the request has any reply.
                super.onSubscribe(d);
                if(getView() != null)
                    getView().showLoadingView();
            }

            @Override
            public void onResultNext(SettleInfoBean settleInfoBean) {
                if(getView() != null) {
                    getView().showSettleInfo(settleInfoBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    /**
     * Takes time, type, couponID and isUseBalance as well. It differs from the other overload in
     * its arguments and in never showing the loader, so any spinner for this call has to be shown
     * by the caller before it.
     */
    @Override
    public void getSettleInfo(String carID, String addressId, String time, String type, String couponID, String isUseBalance, String isUseScore) {
        getModel().getSettleInfo(carID, addressId, time, type, couponID, isUseBalance, isUseScore).subscribe(new OHObserver<SettleInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only the base subscription handling runs here; unlike the other overload, the
                // loading view is not shown.
                super.onSubscribe(d);
            }

            @Override
            public void onResultNext(SettleInfoBean settleInfoBean) {
                // The new summary is shown before the loader is hidden, the same order as in the
                // other overload.
                if(getView() != null) {
                    getView().showSettleInfo(settleInfoBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }

    /**
     * map goes to the model unchanged; the order fields are whatever the caller put in it.
     */
    @Override
    public void creatOrder(Map<String, String> map) {
        getModel().creatOrder(map).subscribe(new OHObserver<OrderSuccessBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onResultNext(OrderSuccessBean orderSuccessBean) {
                if(getView() != null) {
                    // goPayActivity gets the order result while the loader is still up; hiding it
                    // comes second.
                    getView().goPayActivity(orderSuccessBean);
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if(getView() != null) {
                    getView().showLoadingView();
                }
            }
        });
    }

    @Override
    public GoSettleContract.Model initModel() {
        return new GoSettleModel();
    }
}
