/*
 * Presenter for a feedback screen. It loads page data and submits a form through the model built
 * in initModel. Both calls show the loading view before subscribing and hide it on success and on
 * error, so the spinner does not outlive the reply. A successful submission also shows a thank-you
 * toast and closes the screen.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.FeedBackBean;
import com.calvolor.cvs.contract.FeedBackContract;
import com.calvolor.cvs.model.FeedBackModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.Map;

public class FeedbackPresenter extends FeedBackContract.Presenter {


    public FeedbackPresenter(FeedBackContract.View view) {
        super(view);
    }

    @Override
    public void getPageInfo() {
        // No null check here, so the view must be attached when this is called; only the callbacks
        // allow for a detached view.
        getView().showLoadingView();
        getModel().getPageInfo().subscribe(new OHObserver<FeedBackBean>() {
            @Override
            public void onResultNext(FeedBackBean feedBackBean) {
                if (getView() == null) {
                    return;
                }
                // The page data is filled in before the loader is hidden.
                getView().initViewData(feedBackBean);
                getView().hideLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
            }
        });
    }

    /**
     * reqMap goes to the model as given; this method adds and checks no fields.
     */
    @Override
    public void addFeedBack(Map<String,String> reqMap) {
        getView().showLoadingView();
        getModel().addFeedBack(reqMap).subscribe(new OHObserver<String>() {
            @Override
            public void onResultNext(String s) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
                getView().showToast("感谢您的反馈");
                // finishSelf runs last and only on success, so after an error the screen stays
                // open for another try.
                getView().finishSelf();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingView();
            }
        });

    }

    @Override
    public FeedBackContract.Model initModel() {
        return new FeedBackModel();
    }
}
