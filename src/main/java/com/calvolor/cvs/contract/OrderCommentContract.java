/*
 * Covers rating a finished order: the Model returns an Observable of String, and the View receives
 * a String.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;

import io.reactivex.Observable;

/**
 * 评价订单相关契约
 */
public interface OrderCommentContract {

    interface Model extends BaseModel {
        Observable<String> commentOrder(String orderId, int starsCount, int starsScore, int starsDistributionFeeScore, String starsContent);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * Parameter names differ from the Model's. Here the second int is starCommentScore and the
         * third is starsCount, while the Model's second is starsCount. Which argument feeds which
         * is set by the implementation.
         */
        public abstract void commentOrder(String orderId, int starCommentScore, int starsCount, int siteScore, String starsContent);

    }

    interface View extends BaseView {
        void commentOrder(String starComment);

    }
}
