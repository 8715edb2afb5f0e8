/*
 * Sets up nearby-store selection. The Model returns Observables of store lists and city lists, and
 * the View receives those lists or one of its error callbacks.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 门店选择契约
 */
public interface NearShopContract {
    interface Model extends BaseModel {
        /**
         * Coordinates and radius are all strings, so any numeric parsing or range checks belong to
         * the implementation.
         */
        Observable<List<ShopCartNearShopBean>> getNearShop(String longitude, String latitude, String radius, String shopId);

        Observable<List<ShopCartNearShopBean>> getNearShopByName(String longitude, String latitude, String radius, String shopSearchStr);

        Observable<List<NearShopCityBean>> getNearShopCity();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getNearShopCity();

        /**
         * Takes only a search string and radius, while the Model's name search also needs
         * longitude and latitude. The coordinates therefore come from the Presenter
         * implementation.
         */
        public abstract void getNearShopByName(String searchStr, String radius);

        public abstract void getNearShop(String longitude, String latitude, String radius, String shopId);
    }

    interface View extends BaseView {
        void getNearShopCity(List<NearShopCityBean> nearShopCityBeans);

        void getNearShop(List<ShopCartNearShopBean> shopCartNearShopBeans);

        void getNearShopError();

        void loadOver();

        void getCityError();
    }
}
