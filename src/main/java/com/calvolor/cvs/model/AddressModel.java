/*
 * Loads the user's saved addresses and deletes one by id, each through IAddressService wrapped by
 * ModelHelper so the results come back on the main thread.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.contract.AddressContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IAddressService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class AddressModel implements AddressContract.Model{
    @Override
    public Observable<List<AddressBean>> getAllAddress() {
        // The whole address list arrives as one List emission, not as one item per address; an
        // empty list is passed on as is.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService,  List<AddressBean>>() {
            @Override
            public Observable<BaseResult<List<AddressBean>>> onRestService(IAddressService iAddressService) {
                return iAddressService.getAllAddress();
            }
        });
    }

    @Override
    public Observable<String> deleteAddress(String id) {
        // Same request as AddOrEditAddressModel.deleteAddress; the String item is the unwrapped
        // result of that call.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.deleteAddress(id);
            }
        });
    }
}
