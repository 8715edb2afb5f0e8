/*
 * Serves the nearby-shop screen over ApiService with three lookups: a paged shop list, a search by
 * shop name, and the city list. Each method passes an anonymous onConvert to ModelHelper.create,
 * which returns the service call's payload type. The paged lookup fixes the page size itself, so
 * callers supply only the page.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.contract.NearShopContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.ApiService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class NearShopModel implements NearShopContract.Model {

    /**
     * Page size is fixed at "20", so callers choose only the page. With currentPage "3", the call
     * sent is getNearShop("3", "20", latitude, longitude, vendorId). A different page size means
     * changing this literal.
     */
    @Override
    public Observable<List<ShopCartNearShopBean>> getNearShop(final String currentPage, final String latitude, final String longitude, final String vendorId) {
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, List<ShopCartNearShopBean>>() {
            @Override
            public Observable<BaseResult<List<ShopCartNearShopBean>>> onRestService(ApiService apiService) {
                return apiService.getNearShop(currentPage, "20", latitude, longitude, vendorId);
            }
        });
    }

    /**
     * Name search sends vendorId, latitude, longitude and shopName with no paging values, so its
     * result list is not split by this method.
     */
    @Override
    public Observable<List<ShopCartNearShopBean>> getNearShopByName(final String vendorId, final String latitude, final String longitude, final String shopName) {
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, List<ShopCartNearShopBean>>() {
            @Override
            public Observable<BaseResult<List<ShopCartNearShopBean>>> onRestService(ApiService apiService) {
                return apiService.getNearShopByName(vendorId, latitude, longitude, shopName);
            }
        });
    }

    /**
     * The city list takes no arguments and returns NearShopCityBean entries.
     */
    @Override
    public Observable<List<NearShopCityBean>> getNearShopCity() {
        return ModelHelper.create(ApiService.class, new APIManager.onConvert<ApiService, List<NearShopCityBean>>() {
            @Override
            public Observable<BaseResult<List<NearShopCityBean>>> onRestService(ApiService apiService) {
                return apiService.getNearShopCity();
            }
        });
    }
}
