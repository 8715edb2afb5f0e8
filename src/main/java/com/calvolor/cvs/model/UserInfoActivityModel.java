/*
 * Sends profile edits and avatar uploads for the user info screen. Both methods build their
 * request through ModelHelper.create with IUserInfoService, and each returns an Observable of the
 * String payload.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.contract.UserInfoActivityContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IUserInfoService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description:修改用户信息
 */
public class UserInfoActivityModel implements UserInfoActivityContract.Model {

    @Override
    public Observable<String> updateUserInfo(Map<String, String> map) {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IUserInfoService iUserInfoService) {
                // The caller's map is handed to the service call as is; this method adds no fields
                // of its own.
                return iUserInfoService.updateUserInfo(map);
            }
        });
    }

    @Override
    public Observable<String> uploadIcon(RequestBody description, MultipartBody.Part file) {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IUserInfoService iUserInfoService) {
                // The caller builds both request parts before calling, and they are forwarded
                // unchanged to the upload call.
                return iUserInfoService.upload(description, file);
            }
        });
    }
}
