/*
 * Sends profile edits and avatar uploads through UserInfoActivityModel and shows a loading view
 * for the duration of each request. updateUserInfo forwards the returned string to updateComplete.
 * uploadIcon wraps a local file in a multipart request and passes the returned image code to
 * showIcon.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.contract.UserInfoActivityContract;
import com.calvolor.cvs.model.UserInfoActivityModel;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivityPresenter extends UserInfoActivityContract.Presenter {

    public UserInfoActivityPresenter(UserInfoActivityContract.View view) {
        super(view);
    }

    @Override
    public UserInfoActivityContract.Model initModel() {
        return new UserInfoActivityModel();
    }

    @Override
    public void updateUserInfo(Map<String, String> params) {
        // Loading starts on subscribe, and both outcomes end it. On success, updateComplete runs
        // before hideLoadingView.
        getModel().updateUserInfo(params).subscribe(new OHObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getView().showLoadingView();
            }

            @Override
            public void onResultNext(String s) {
                getView().updateComplete(s);
                getView().hideLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                // hideLoadingView runs before super.onError here, the reverse of the order used in
                // uploadIcon.
                getView().hideLoadingView();
                super.onError(e);
            }
        });
    }

    @Override
    public void uploadIcon(String filePath){
        // Loading is shown before the request body is built, not on subscribe as in
        // updateUserInfo.
        getView().showLoadingView();
        File file = new File(filePath);
        // OkHttp reads the file only when the body is written, so a missing path surfaces as a
        // request error rather than here. The file is sent as form field "picture" under its own
        // file name.
        RequestBody requestImageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestImageFile);
        String descriptionString = "hello, this is description speaking";
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);

        // The description part travels alongside the picture part in the same upload call.
        getModel().uploadIcon(description,body)
                .subscribe(new OHObserver<String>() {
                    @Override
                    public void onResultNext(String imgCode) {
                        getView().hideLoadingView();
                        // The returned string is treated as the image code and passed to showIcon
                        // after loading is hidden.
                        getView().showIcon(imgCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingView();
                    }
                });
    }
}
