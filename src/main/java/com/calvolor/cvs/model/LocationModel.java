/*
 * Serves the location screen through ILocationService. getAddressList maps to getAllAddress, and
 * getNearShop maps to the service's getNearShop. Each is wrapped by ModelHelper.create with an
 * anonymous onConvert callback and keeps no state.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.contract.LocationContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ILocationService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class LocationModel implements LocationContract.Model {

    @Override
    public Observable<LocationBean> getAddressList() {
        return ModelHelper.create(ILocationService.class, new APIManager.onConvert<ILocationService, LocationBean>() {
            @Override
            public Observable<BaseResult<LocationBean>> onRestService(ILocationService currencyRestService) {
                // The contract name getAddressList maps to the service's getAllAddress; no
                // arguments are sent.
                return currencyRestService.getAllAddress();
            }
        });
    }

    /**
     * All six values, paging included, travel as strings with no reordering: shopName,
     * currentPage, pageSize, latitude, longitude, vendorId. For example, currentPage "1" and
     * pageSize "10" are sent as those exact strings.
     */
    @Override
    public Observable<List<ShopCartNearShopBean>> getNearShop(final String shopName, final String currentPage, final String pageSize, final String latitude, final String longitude, final String vendorId) {
        return ModelHelper.create(ILocationService.class, new APIManager.onConvert<ILocationService, List<ShopCartNearShopBean>>() {
            @Override
            public Observable<BaseResult<List<ShopCartNearShopBean>>> onRestService(ILocationService currencyRestService) {
                return currencyRestService.getNearShop(shopName, currentPage, pageSize, latitude, longitude, vendorId);
            }
        });
    }
}
