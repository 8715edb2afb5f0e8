/*
 * Declares MVP roles for a product detail page, with every call keyed by product id. The Model
 * returns the detail, a recommendation list, and a refreshed DetailBean for the cart count, each
 * as an Observable.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.DetailBean;
import com.calvolor.cvs.bean.DetailRecommendBean;

import io.reactivex.Observable;

import java.util.List;

public interface DetailContract {
    interface View extends BaseView {
        void showDetail(DetailBean bean);
        void showRecommend(List<DetailRecommendBean> recommendBeans);
        /**
         * Takes a whole DetailBean, the type Model.refreshCartNum yields, rather than a bare
         * number.
         */
        void refreshCartNum(DetailBean cartNum);
    }

    interface Model extends BaseModel {
        Observable<DetailBean> getDetail(String productId);
        Observable<List<DetailRecommendBean>> getRecommendList(String productId);
        Observable<DetailBean> refreshCartNum(String productId);
    }

    abstract class Presenter extends BasePresenter<DetailContract.View, DetailContract.Model> {
        public Presenter(DetailContract.View mView) {
            super(mView);
        }

        public abstract void getDetail(String productId);
        public abstract void getRecommendList(String productId);
        public abstract void refreshCartNum(String productId);

    }
}
