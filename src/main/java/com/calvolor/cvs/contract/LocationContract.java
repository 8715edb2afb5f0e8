/*
 * Declares MVP roles for picking a location. The Model returns nearby shops for given coordinates,
 * city and address text, and it returns a LocationBean address list. The View shows either result
 * or reports a shop error.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.LocationBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;

import io.reactivex.Observable;

import java.util.List;

public interface LocationContract {
    /***
     *  地址
     */
    interface View extends BaseView {
        void getShopError();

        void showNearShop(List<ShopCartNearShopBean> nearShopBeans);

        void showAddressList(LocationBean locationList);
    }

    interface Model extends BaseModel {
        Observable<List<ShopCartNearShopBean>> getNearShop(String longitude, String latitude, String city, String address, String pageSize,String loading);

        Observable<LocationBean> getAddressList();
    }

    abstract class Presenter extends BasePresenter<LocationContract.View, LocationContract.Model> {
        public Presenter(LocationContract.View mView) {
            super(mView);
        }

        /**
         * Has no pageSize, unlike Model.getNearShop, so an implementation must supply that value
         * itself; loading is passed as a String.
         */
        public abstract void getNearShop(String longitude, String latitude, String city, String address, String loading);

        public abstract void getAddressList();
    }
}
