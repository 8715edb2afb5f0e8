/*
 * Loads the launch-screen data and passes the SplashBean to showIndexAction, or calls loadError
 * when the request fails. Both callbacks are skipped if the view has been detached.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.contract.SplashContract;
import com.calvolor.cvs.model.SplashModel;
import com.calvolor.netlibrary.observer.OHObserver;

public class SplashPresenter extends SplashContract.Presenter {
    public SplashPresenter(SplashContract.View view) {
        super(view);
    }

    @Override
    public SplashContract.Model initModel() {
        return new SplashModel();
    }

    @Override
    public void getIndexAction() {
        getModel().getIndexAction().subscribe(new OHObserver<SplashBean>() {
            @Override
            public void onResultNext(SplashBean bean) {
                if(getView()!=null){
                    getView().showIndexAction(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view is checked, so the base handling happens even
                // without a screen.
                super.onError(e);
                if(getView()!=null){
                    getView().loadError();
                }
            }
        });
    }
}
