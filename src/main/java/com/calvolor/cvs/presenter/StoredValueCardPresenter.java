/*
 * Loads the stored-value card order list from StoredValueCardModel and shows it. The view's
 * refresh is closed with the time the request started, whether the load succeeds or fails.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.contract.StoredValueCardContract;
import com.calvolor.cvs.model.StoredValueCardModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class StoredValueCardPresenter extends StoredValueCardContract.Presenter {
    public StoredValueCardPresenter(StoredValueCardContract.View view) {
        super(view);
    }

    @Override
    public StoredValueCardContract.Model initModel() {
        return new StoredValueCardModel();
    }

    @Override
    public void getCardList() {
        // When no model is available, the method returns before taking the timestamp. No view
        // callback runs, not even refreshComplete.
        if(getModel() == null){
            return;
        }
        final long currentTime = System.currentTimeMillis();
        getModel().getCardList().subscribe(new OHObserver<List<CardOrderListBean>>() {

            @Override
            public void onError(Throwable e) {
                // Failure shows onLoadFailed and then ends the refresh. super.onError is not
                // called.
                if(getView() !=null){
                    getView().onLoadFailed();
                    getView().refreshComplete(currentTime);
                }
            }

            @Override
            public void onResultNext(List<CardOrderListBean> beans) {
                if(getView()==null){
                    return;
                }
                getView().showCardList(beans);
                getView().refreshComplete(currentTime);
            }
        });
    }
}
