/*
 * Presenter for a location picker. It loads an address list and pages through nearby shops,
 * passing each result to the view. Errors from the address list get only the base handling. Errors
 * from the shop search are logged as JSON and reported through getShopError.
 */
package com.calvolor.cvs.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.contract.LocationContract;
import com.calvolor.cvs.model.LocationModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class LocationPresenter extends LocationContract.Presenter {

    public LocationPresenter(LocationContract.View view) {
        super(view);
    }

    @Override
    public LocationContract.Model initModel() {
        return new LocationModel();
    }

    @Override
    public void getAddressList() {
        getModel().getAddressList().subscribe(new OHObserver<LocationBean>() {
            @Override
            public void onResultNext(LocationBean addressBeen) {
                if(getView() != null)
                getView().showAddressList(addressBeen);
            }
        });
    }

    @Override
    public void getNearShop(String shopName, String currentPage, String latitude, String longitude, String vendorId) {
        // The page size is fixed at "20", so each call asks for one page of up to 20 shops and
        // currentPage picks which page.
        getModel().getNearShop(shopName, currentPage, "20", latitude, longitude, vendorId).subscribe(new OHObserver<List<ShopCartNearShopBean>>() {
            @Override
            public void onResultNext(List<ShopCartNearShopBean> shopCartNearShopBeans) {
                if(getView() != null)
                getView().showNearShop(shopCartNearShopBeans);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getView() != null) {
                    // fastjson turns the throwable's readable properties into a JSON string for
                    // the log line.
                    Log.e("Location", JSON.toJSONString(e));
                    getView().getShopError();
                }
            }
        });
    }
}
