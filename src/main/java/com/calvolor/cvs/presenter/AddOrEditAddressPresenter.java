/*
 * Sends address create, update and delete requests through AddOrEditAddressModel and drives the
 * view's loading indicator around each one. All three methods share one shape: show loading when
 * the subscription starts, then on success notify the view and hide loading, or on failure run
 * OHObserver's default error handling and hide loading. Address fields travel as a string map
 * passed straight to the model, so the key names are settled between the caller and the model.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.contract.AddOrEditAddressContract;
import com.calvolor.cvs.model.AddOrEditAddressModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AddOrEditAddressPresenter extends AddOrEditAddressContract.Presenter{

    public AddOrEditAddressPresenter(AddOrEditAddressContract.View view) {
        super(view);
    }

    @Override
    public AddOrEditAddressContract.Model initModel() {
        return new AddOrEditAddressModel();
    }

    @Override
    public void addAddress(Map<String, String> map) {
        getModel().addAddress(map)
                .subscribe(new OHObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(String s) {
                        if (getView()==null)return;
                        getView().addAddressSuccess();
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView()==null)return;
                        getView().hideLoadingView();
                    }
                });
    }

    @Override
    public void updateAddress(Map<String, String> map) {
        getModel().updateAddress(map)
                .subscribe(new OHObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(String s) {
                        if (getView()==null)return;
                        getView().updateAddressSuccess();
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView()==null)return;
                        getView().hideLoadingView();
                    }
                });
    }

    @Override
    public void deleteAddress(String id) {
        getModel().deleteAddress(id)
                .subscribe(new OHObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(String s) {
                        if (getView()==null)return;
                        // Unlike add and update, loading is hidden before the success callback
                        // here, so deleteSuccess sees the loading view already dismissed.
                        getView().hideLoadingView();
                        getView().deleteSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView()==null)return;

                        getView().hideLoadingView();
                    }
                });
    }
}
