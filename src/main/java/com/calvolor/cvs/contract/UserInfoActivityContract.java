/*
 * Profile-editing roles: uploading an avatar and updating fields from a string map, with each
 * Model call emitting a String.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户信息相关契约
 */
public interface UserInfoActivityContract {
    interface Model extends BaseModel {
        Observable<String> uploadIcon(RequestBody memberId, MultipartBody.Part filePart);

        Observable<String> updateUserInfo(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * Takes a file path while the Model takes OkHttp multipart pieces, so building the
         * RequestBody and MultipartBody.Part falls to the Presenter implementation.
         */
        public abstract void uploadIcon(String filePath);

        public abstract void updateUserInfo(Map<String, String> map);

    }

    interface View extends BaseView {
        void showIcon(String icon);

        void updateComplete(String i);
    }
}
