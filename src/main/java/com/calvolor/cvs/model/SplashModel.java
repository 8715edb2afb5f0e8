/*
 * Loads SplashBean for the launch screen with one request: getIndexAction routes
 * ApiService.getIndexAction through ModelHelper.create and returns its Observable.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.contract.SplashContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ApiService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class SplashModel implements SplashContract.Model {
    /**
     * 获取广告启动页
     */
    @Override
    public Observable<SplashBean> getIndexAction() {
        // Uses the general ApiService rather than a feature-specific interface, and sends no
        // arguments.
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, SplashBean>() {
            @Override
            public Observable<BaseResult<SplashBean>> onRestService(ApiService apiService) {
                return apiService.getIndexAction();
            }
        });
    }
}
