/*
 * Presenter for a product detail screen. Each call asks the model from initModel for data by
 * product id and hands the result to the view. getDetail and refreshCartNum fetch the same detail
 * record but send it to different view methods: one draws the page and the other only updates the
 * cart count. getRecommendList fetches a separate list. A result that arrives after the view is
 * gone is dropped.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.DetailBean;
import com.calvolor.cvs.bean.DetailRecommendBean;
import com.calvolor.cvs.contract.DetailContract;
import com.calvolor.cvs.model.DetailModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class DetailPresenter extends DetailContract.Presenter {

    public DetailPresenter(DetailContract.View view) {
        super(view);
    }

    @Override
    public DetailContract.Model initModel() {
        return new DetailModel();
    }

    @Override
    public void getDetail(String productId) {
        // Errors from this call also go to the shared error-view manager after the base handling.
        // The other two calls leave errors to the base observer alone.
        getModel().getDetail(productId).subscribe(new OHObserver<DetailBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getErrorViewManager().handleException(e);
            }

            @Override
            public void onResultNext(DetailBean detailBean) {
                // The view may have been detached while the request was in flight, so the check
                // keeps this callback from touching it.
                if(getView() != null)
                getView().showDetail(detailBean);
            }
        });
    }

    @Override
    public void refreshCartNum(String productId) {
        // Same model request as getDetail, but the record only feeds refreshCartNum on the view,
        // and errors reach only the base handling.
        getModel().getDetail(productId).subscribe(new OHObserver<DetailBean>() {
            @Override
            public void onResultNext(DetailBean detailBean) {
                if(getView() != null)
                getView().refreshCartNum(detailBean);
            }
        });
    }

    @Override
    public void getRecommendList(String productId) {
        getModel().getRecommendList(productId).subscribe(new OHObserver<List<DetailRecommendBean>>() {
            @Override
            public void onResultNext(List<DetailRecommendBean> detailRecommendBean) {
                if(getView() != null)
                getView().showRecommend(detailRecommendBean);
            }
        });
    }
}
