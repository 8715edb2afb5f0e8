/*
 * Fetches main-screen data from a MainModel, namely the cart count, the bottom bar entries and the
 * bean from getIndexAction, and forwards each result to the matching view method while the view is
 * attached. No request shows a loading view.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.contract.MainContract;
import com.calvolor.cvs.model.MainModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class MainPresenter extends MainContract.Presenter {
    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public MainContract.Model initModel() {
        return new MainModel();
    }

    @Override
    public void showCartNum() {
        // No onError override, so a failed cart-count request gets only OHObserver's default
        // handling and the view is not told.
        getModel().showCartNum().subscribe(new OHObserver<ShopCartNumBean>() {
            @Override
            public void onResultNext(ShopCartNumBean s) {
                if (getView() != null) {
                    getView().showCartNum(s);
                }
            }
        });
    }

    @Override
    public void getBottomBarInfo() {
        // Uses RxJava's safeSubscribe, which wraps the observer so that an exception thrown from
        // these callbacks goes to the RxJava plugin error handler instead of to the caller.
        getModel().getBottomBarInfo().safeSubscribe(new OHObserver<List<BottomBarBean>>() {
            @Override
            public void onResultNext(List<BottomBarBean> bottomBarBeen) {
                if (getView() != null) {
                    getView().showBottomBarInfo(bottomBarBeen);
                }
            }
        });
    }

    @Override
    public void getIndexAction() {
        getModel().getIndexAction().subscribe(new OHObserver<SplashBean>() {
            @Override
            public void onResultNext(SplashBean splashBean) {
                if (getView() != null) {
                    getView().showIndexAction(splashBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The override only delegates to the superclass, so a failure here never reaches
                // the view.
                super.onError(e);
            }
        });
    }
}
