/*
 * Loads nearby shops, by the caller's coordinates or by the shared location in Values, and the
 * city list from a NearShopModel. Each request sends its list to the view on a result, calls an
 * error callback on failure and calls loadOver on completion. Under the RxJava contract onError
 * and onComplete end a stream exclusively, so a failed request reaches the error callback and not
 * loadOver.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.NearShopCityBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.NearShopContract;
import com.calvolor.cvs.model.NearShopModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

/**
 * Callbacks here check getView() for null, so a response that arrives after the view has detached
 * is dropped.
 */
public class NearShopPresenter extends NearShopContract.Presenter {
    public NearShopPresenter(NearShopContract.View view) {
        super(view);
    }

    @Override
    public NearShopContract.Model initModel() {
        return new NearShopModel();
    }

    @Override
    public void getNearShop(String storeTypeId, String mCurrentLatitude, String mCurrentLongitude, String storeName) {
        // The latitude and longitude strings come from the caller and are passed through as given,
        // together with the store type and name filter.
        getModel().getNearShop(storeTypeId, mCurrentLatitude, mCurrentLongitude, storeName).subscribe(new OHObserver<List<ShopCartNearShopBean>>() {
            @Override
            public void onResultNext(List<ShopCartNearShopBean> o) {
                if (getView() != null) getView().getNearShop(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure goes to getNearShopError instead of loadOver, so the view has to end
                // its loading state there as well.
                if (getView() != null) getView().getNearShopError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) getView().loadOver();
            }
        });
    }

    @Override
    public void getNearShopByName(String storeTypeId, String storeName) {
        // Ignores any caller location and reads the static Values.latitude and Values.longitude at
        // call time, so results follow whatever position was last stored there.
        getModel().getNearShopByName(storeTypeId, Values.latitude, Values.longitude, storeName).subscribe(new OHObserver<List<ShopCartNearShopBean>>() {
            @Override
            public void onResultNext(List<ShopCartNearShopBean> o) {
                if (getView() != null) getView().getNearShop(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) getView().getNearShopError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) getView().loadOver();
            }
        });
    }

    @Override
    public void getNearShopCity() {
        // Takes no arguments; a result goes to getNearShopCity, a failure goes to getCityError,
        // and completion ends in the same loadOver used by the shop searches.
        getModel().getNearShopCity().subscribe(new OHObserver<List<NearShopCityBean>>() {
            @Override
            public void onResultNext(List<NearShopCityBean> o) {
                if (getView() != null) getView().getNearShopCity(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) getView().getCityError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) getView().loadOver();
            }
        });
    }
}
