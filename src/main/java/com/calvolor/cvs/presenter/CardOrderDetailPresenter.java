/*
 * Loads one card order's details and binds an account to a card through CardOrderDetailModel,
 * reporting results to the view. The detail load is a refresh: its start time is captured before
 * the request and passed to refreshComplete after showOrderDetail on success or after onLoadFailed
 * on failure.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.contract.CardOrderDetailContact;
import com.calvolor.cvs.model.CardOrderDetailModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class CardOrderDetailPresenter extends CardOrderDetailContact.Presenter{


    public CardOrderDetailPresenter(CardOrderDetailContact.View view) {
        super(view);
    }

    @Override
    public CardOrderDetailContact.Model initModel() {
        return new CardOrderDetailModel();
    }

    @Override
    public void getOrderDetail(String orderId) {
        // Final so the anonymous observer can read it; it marks when the refresh began.
        final long nowTime = System.currentTimeMillis();
        getModel().getOrderDetail(orderId)
                .subscribe(new OHObserver<CardOrderListBean>() {
                    @Override
                    public void onResultNext(CardOrderListBean cardOrderListBean) {
                        getView().showOrderDetail(cardOrderListBean);
                        getView().refreshComplete(nowTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onLoadFailed();
                        getView().refreshComplete(nowTime);
                    }
                });
    }

    @Override
    public void bindAccount(String cardCode, String bindCode) {
        getModel().bindAccount(cardCode,bindCode)
                .subscribe(new OHObserver<Object>() {
                    @Override
                    public void onResultNext(Object o) {
                        getView().bindAccountSucess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onLoadFailed();
                    }
                });
    }
}
