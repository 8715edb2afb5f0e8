/*
 * Sends requests to update, add and delete addresses through IAddressService. Each method wraps
 * one service call in an onConvert and hands it to ModelHelper, which returns an Observable whose
 * single String item is the call's result, delivered on the main thread. None of the methods share
 * state, so they can be called in any order.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.contract.AddOrEditAddressContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IAddressService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class AddOrEditAddressModel implements AddOrEditAddressContract.Model {

    @Override
    public Observable<String> updateAddress(Map<String, String> map) {
        // The map goes to updateAddress unchanged; this method adds no keys and checks none of
        // them.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.updateAddress(map);
            }
        });
    }

    @Override
    public Observable<String> addAddress(Map<String, String> map) {
        // Like updateAddress, the map is passed through exactly as given, and its required keys
        // are set by the caller.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.addAddress(map);
            }
        });
    }

    @Override
    public Observable<String> deleteAddress(String id) {
        // The id is not checked here; AddressModel.deleteAddress sends the same IAddressService
        // request.
        return ModelHelper.create(IAddressService.class, new APIManager.onConvert<IAddressService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IAddressService iAddressService) {
                return iAddressService.deleteAddress(id);
            }
        });
    }
}
