/*
 * Fetches update information for the update contract by handing IUpdateService and a one-call
 * callback to ModelHelper.create.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.UpdateBean;
import com.calvolor.cvs.contract.UpdateContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IUpdateService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class UpdateModel implements UpdateContract.Model {

    @Override
    public Observable<UpdateBean> getUpdateInfo() {
        return ModelHelper.create(IUpdateService.class, new APIManager.onConvert<IUpdateService, UpdateBean>() {
            @Override
            public Observable<BaseResult<UpdateBean>> onRestService(IUpdateService iUpdateService) {
                // Only the call is built here; the returned Observable is typed to UpdateBean
                // itself, not the BaseResult wrapper this call emits.
                return iUpdateService.getUpdateInfo();
            }
        });
    }
}
