/*
 * Sends an order comment through the model built by initModel and passes the string reply back to
 * the view, while failures go to the shared error view manager instead.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.contract.OrderCommentContract;
import com.calvolor.cvs.model.OrderCommentModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class OrderCommentPresenter extends OrderCommentContract.Presenter{

    public OrderCommentPresenter(OrderCommentContract.View view) {
        super(view);
    }

    @Override
    public OrderCommentContract.Model initModel() {
        return new OrderCommentModel();
    }

    @Override
    public void commentOrder(String ocId, int goodsGrade, int goodsSupport, int goodsDelivery, String goodsComment) {
        getModel().commentOrder(ocId,goodsGrade,goodsSupport,goodsDelivery,goodsComment).subscribe(new OHObserver<String>() {

            @Override
            public void onError(Throwable e) {
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(String s) {
                // getView() may be null when the reply arrives, so it is checked before use.
                if (getView()!=null){
                    getView().commentOrder(s);
                }
            }
        });

    }
}
