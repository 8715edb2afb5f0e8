/*
 * Shopping cart roles: changing item quantities and selection, loading the cart, store address
 * lookup, share counting, and the same three payment calls declared on PayContract's Model. The
 * View shows the cart and the store address, and reports payment success or failure with no
 * arguments.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.PayInfo;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 购物车相关契约
 */
public interface ShopCartContract {
    interface Model extends BaseModel {
        Observable<Object> addProduct(String skuId);

        Observable<Object> subProduct(String skuId);

        Observable<Object> chooseProduct(String skuId, String supplyCode);

        Observable<Object> deleteProduct(String skuId);

        Observable<ShopCartListBean> getCartList();

        Observable<ShopAddressBean> getShopAddrInfo(String longitude, String latitude, String name);

        Observable<Object> shareCount(String type, String msg);

        Observable<PayInfo> getPayInfo(Map<String, String> map);

        Observable<PayStatusBean> getPayStatus(String url, String content);

        Observable<PayWayBean> getPayPlatform(String orderId, String payType);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * android.view.View is written out in full because, inside this contract, the simple name
         * View means the nested View interface and would shadow it.
         */
        public abstract void addProduct(String skuId, android.view.View v);

        public abstract void subProduct(String skuId);

        public abstract void deleteProduct(String skuId);

        public abstract void chooseProduct(String skuId, String supplyCode);

        public abstract void getCartList();

        /**
         * These parameter names (shopCode, shopUrl, address) differ from the Model's longitude,
         * latitude and name; how they map is set by the implementation.
         */
        public abstract void getShopAddrInfo(String shopCode, String shopUrl, String address);

        public abstract void shareCount(String type, String msg);

        public abstract void getPayInfo(Map<String, String> map);

        public abstract void getPayStatus(String url, String content);

        public abstract void getPayPlatform(String orderSn, String typeMsg);
    }

    interface View extends BaseView {
        void showCartList(ShopCartListBean shopCartListBean);

        /**
         * Takes the same android.view.View type as addProduct's second parameter, so it must also
         * be written fully qualified here.
         */
        void refreshShopCart(android.view.View v);

        void refreshComplete(long i);

        void shopAddrInfo(ShopAddressBean shopAddressBean);

        /**
         * Unlike PayContract's paySuccess, this success callback carries no PayStatusBean.
         */
        void paySuccess();

        void payFalied();
    }
}
