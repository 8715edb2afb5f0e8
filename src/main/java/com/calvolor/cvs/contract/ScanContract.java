/*
 * Handles in-store scan shopping: locating a store by id, coordinates or name, looking up scanned
 * products, changing cart quantities, checkout and order creation. The Model returns RxJava
 * Observables throughout. The View has callbacks that receive the Model's bean types, plus four
 * failure callbacks for location, checkout, scanned goods and nearby-store lookup.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.ReSelectStoreBean;
import com.calvolor.cvs.bean.ScanCheckOutBean;
import com.calvolor.cvs.bean.ScanLocBean;
import com.calvolor.cvs.bean.ScanShopBean;
import com.calvolor.cvs.bean.ScavengingGoodsBean;
import com.calvolor.cvs.bean.ShopCartListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 门店扫货结算相关契约
 */
public interface ScanContract {
    interface Model extends BaseModel {
        Observable<ScanShopBean> findShopById(String shopId);

        Observable<List<ScanLocBean>> findShopList(String longitude, String latitude, String name);

        Observable<ScanLocBean> nearShop(String longitude, String latitude);

        Observable<ScanCheckOutBean> getCheckOutInfo(String shopId, String memberCouponId, String checkoutInfo);

        /**
         * qty is a boxed Integer, unlike the int counts on addProduct and subProduct, so a null
         * quantity can reach implementations.
         */
        Observable<ScavengingGoodsBean> getProductPromotionInfo(String skuId, Integer qty);

        Observable<ScavengingGoodsBean> getProductDetailByUpc(String skuId, String shopId);

        /**
         * Order fields travel as a string map, so the key set is agreed between caller and
         * implementation rather than checked by the compiler.
         */
        Observable<OrderSuccessBean> creatOrder(Map<String, String> map);

        /**
         * Emits an untyped Object; a subscriber that needs a payload must cast it.
         */
        Observable<Object> addProduct(String goodsId, int num);

        Observable<Object> subProduct(String goodsId, int num);

        /**
         * Emits a boxed Integer, and showCartNum also takes Integer, so both ends of this count
         * admit null.
         */
        Observable<Integer> getCartNum();

        Observable<Object> hotProduct();

        Observable<ShopCartListBean> getCartInfo();

        Observable<List<ReSelectStoreBean>> reChooseShop(String shopId);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void findShopById(String shopId);

        public abstract void findShopList(String longitude, String latitude, String name);

        public abstract void nearShop(String longitude, String latitude);

        public abstract void getCheckOutInfo(String shopId, String memberCouponId, String checkout);

        public abstract void getProductPromotionInfo(String goodsId, Integer qty);

        public abstract void getProductDetailByUpc(String GoodsId, String shopId);

        public abstract void creatOrder(Map<String, String> map);

        public abstract void addProduct(String goodsId, int num);

        public abstract void subProduct(String goodsId, int num);

        public abstract void delProduct(String goodsId);

        public abstract void getCartNum();

        public abstract void hotProduct();

        public abstract void getCartInfo();

        public abstract void reChooseShop(String shopId);

        /**
         * This overload adds a UPC and a supply code to the store id; the two reChooseShop
         * overloads resolve by argument count.
         */
        public abstract void reChooseShop(String shopId, String upc, String supplyCode);
    }

    interface View extends BaseView {
        void findShopShow(ScanShopBean scanShopBean);

        void showShopList(List<ScanLocBean> shops);

        void nearShop(ScanLocBean scanLocBean);

        void locFail();

        void showCheckOutInfo(ScanCheckOutBean checkoutBean);

        void checkOutInfoFail();

        void showProductPromotionInfo(ScavengingGoodsBean goodsBean);

        void showProductUpc(ScavengingGoodsBean goodsBean);

        void scanGoodsFail();

        void findNearShopError();

        void goPayActivity(OrderSuccessBean orderSuccessBean);

        void addProductSuccess();

        void showCartNum(Integer cartNum);

        /**
         * Receives a list of the same ReSelectStoreBean type that the Model's reChooseShop emits.
         */
        void showShopNoGoods(List<ReSelectStoreBean> shops);

        void showCartInfo(ShopCartListBean listBean);




    }

}
