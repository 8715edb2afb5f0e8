/*
 * Presenter for a guide screen that sends one product id to the model's addProduct and reports the
 * outcome. The loading view is shown once the request is subscribed and hidden however it ends.
 * addSuccess is the view's only signal that the add went through.
 */
package com.calvolor.cvs.presenter;

import android.text.TextUtils;

import com.calvolor.cvs.contract.GuideContract;
import com.calvolor.cvs.model.GuideModel;
import com.calvolor.netlibrary.exception.ApiException;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

public class GuidePresenter extends GuideContract.Presenter {

    public GuidePresenter(GuideContract.View view) {
        super(view);
    }

    @Override
    public GuideContract.Model initModel() {
        return new GuideModel();
    }

    /**
     * productId is passed to the model unchanged; nothing here checks it for null or empty.
     */
    @Override
    public void addProduct(String productId) {
        getModel().addProduct(productId).subscribe(new OHObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe fires on subscribe, before either result callback, so
                // showLoadingView comes before the hideLoadingView in onResultNext or onError.
                super.onSubscribe(d);
                if(getView() != null)
                    getView().showLoadingView();
            }

            @Override
            public void onResultNext(Object s) {
                if(getView() != null) {
                    // The loader is hidden before addSuccess, so the view's success handling runs
                    // with the spinner already gone.
                    getView().hideLoadingView();
                    getView().addSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, so it still happens even when the branch
                // below goes on to report success.
                super.onError(e);
                if(getView() != null) {
                    getView().hideLoadingView();
                    // An ApiException with an empty message still counts as a successful add and
                    // is reported through addSuccess. Any other error only hides the loader. The
                    // plain success path also calls addSuccess.
                    if (e instanceof ApiException && TextUtils.isEmpty(((ApiException) e).message))
                    {
                        getView().addSuccess();
                    }
                }
            }
        });
    }
}
