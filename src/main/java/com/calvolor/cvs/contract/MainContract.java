/*
 * Declares MVP roles for the main screen. The Model supplies the cart count, a SplashBean and the
 * bottom bar entries as Observables, and each has one View callback that takes that result.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;

import io.reactivex.Observable;

import java.util.List;

public interface MainContract {

    interface View extends BaseView {

        void showCartNum(ShopCartNumBean s);

        void showIndexAction(SplashBean bean);
        void showBottomBarInfo(List<BottomBarBean> bean);

    }

    interface Model extends BaseModel {
        /**
         * Returns an Observable and shows nothing itself, despite sharing its name with
         * View.showCartNum and the Presenter's no-argument showCartNum.
         */
        Observable<ShopCartNumBean> showCartNum();

        Observable<SplashBean> getIndexAction();
        Observable<List<BottomBarBean>> getBottomBarInfo();

    }

    abstract class Presenter extends BasePresenter<MainContract.View, MainContract.Model> {
        public Presenter(MainContract.View mView) {
            super(mView);
        }

        public abstract void showCartNum();

        public abstract void getIndexAction();
        public abstract void getBottomBarInfo();

    }
}
