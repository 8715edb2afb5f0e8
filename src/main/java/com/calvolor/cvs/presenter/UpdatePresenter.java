/*
 * Fetches update information through UpdateModel and passes the UpdateBean to showUpdateInfo when
 * a view is attached.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.UpdateBean;
import com.calvolor.cvs.contract.UpdateContract;
import com.calvolor.cvs.model.UpdateModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class UpdatePresenter extends UpdateContract.Presenter {

    public UpdatePresenter(UpdateContract.View view) {
        super(view);
    }

    @Override
    public UpdateContract.Model initModel() {
        return new UpdateModel();
    }

    @Override
    public void getUpdateInfo() {
        // Only success is overridden, so a failed request produces no view callback here.
        getModel().getUpdateInfo()
                .subscribe(new OHObserver<UpdateBean>() {
                    @Override
                    public void onResultNext(UpdateBean updateBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showUpdateInfo(updateBean);
                    }
                });
    }

}
