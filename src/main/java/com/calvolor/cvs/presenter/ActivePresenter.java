/*
 * Fetches one ActiveBean for a floor and position through ActiveModel and hands it to the view.
 * Errors go to the error view manager instead of OHObserver's default onError.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.ActiveBean;
import com.calvolor.cvs.contract.ActiveContract;
import com.calvolor.cvs.model.ActiveModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class ActivePresenter extends ActiveContract.Presenter{

    public ActivePresenter(ActiveContract.View view) {
        super(view);
    }

    @Override
    public ActiveContract.Model initModel() {
        return new ActiveModel();
    }

    @Override
    public void getActive(String floorId, String positionId) {
        // The model call is subscribed right away, and the result reaches the view's getActive
        // callback only while a view is still attached.
        getModel().getActive(floorId,positionId)
                .subscribe(new OHObserver<ActiveBean>() {
                    @Override
                    public void onError(Throwable e) {
                        getErrorViewManager().handleException(e);
                    }

                    @Override
                    public void onResultNext(ActiveBean activeBean) {
                        if (getView()==null) return;
                        getView().getActive(activeBean);
                    }
                });
    }

}
