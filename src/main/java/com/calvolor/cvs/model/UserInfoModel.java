/*
 * Loads user data for the user info contract: the profile, the user page and the member code. Each
 * is a separate request built by ModelHelper.create over IUserInfoService, and none of the methods
 * depends on another's result.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.UserPageBean;
import com.calvolor.cvs.contract.UserInfoContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IUserInfoService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class UserInfoModel implements UserInfoContract.Model {

    @Override
    public Observable<UserInfoBean> getUserInfo() {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, UserInfoBean>() {
            @Override
            public Observable<BaseResult<UserInfoBean>> onRestService(IUserInfoService iUserInfoService) {
                // Each callback runs just the matching service call, and the returned Observable
                // carries the payload type without the BaseResult wrapper.
                return iUserInfoService.getUserInfo();
            }
        });
    }

    @Override
    public Observable<UserPageBean> getUserPage() {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, UserPageBean>() {
            @Override
            public Observable<BaseResult<UserPageBean>> onRestService(IUserInfoService iUserInfoService) {
                return iUserInfoService.getUserPage();
            }
        });
    }

    @Override
    public Observable<Object> getMemberCode() {
        return ModelHelper.create(IUserInfoService.class, new APIManager.onConvert<IUserInfoService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IUserInfoService iUserInfoService) {
                // The member code is typed as Object, so callers cast or inspect it themselves.
                return iUserInfoService.getMemberCode();
            }
        });
    }
}
