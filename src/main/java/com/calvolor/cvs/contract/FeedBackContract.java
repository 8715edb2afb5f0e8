/*
 * Declares MVP roles for feedback. The Model loads page data as a FeedBackBean, which the View
 * receives through initViewData, and submits a String map, returning an Observable<String>. The
 * View has no callback for a submission's outcome.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.FeedBackBean;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedBackContract {
    interface View extends BaseView {

        void initViewData(FeedBackBean feedBackBean);
    }

    interface Model extends BaseModel {
        Observable<FeedBackBean> getPageInfo() ;
        Observable<String> addFeedBack(Map<String,String> params) ;
    }

    abstract class Presenter extends BasePresenter<FeedBackContract.View, FeedBackContract.Model> {
        public Presenter(FeedBackContract.View mView) {
            super(mView);
        }

        public abstract void getPageInfo();
        public abstract void addFeedBack(Map<String,String> params);
    }
}
