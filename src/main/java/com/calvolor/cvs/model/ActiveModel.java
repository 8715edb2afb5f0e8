/*
 * Supplies the active data for a given floor and position as an Observable built by ModelHelper
 * from one IActiveService call.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.ActiveBean;
import com.calvolor.cvs.contract.ActiveContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IActiveService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class ActiveModel implements ActiveContract.Model {
    @Override
    public Observable<ActiveBean> getActive(String floorId, String positionId) {
        // The converter returns the service's BaseResult<ActiveBean> stream, and
        // APIManager.create, going by its types, yields the plain ActiveBean stream this method
        // returns.
        return ModelHelper.create(IActiveService.class, new APIManager.onConvert<IActiveService, ActiveBean>() {
            @Override
            public Observable<BaseResult<ActiveBean>> onRestService(IActiveService iHomeService) {
                return iHomeService.getActive(floorId,positionId);
            }
        });
    }
}
