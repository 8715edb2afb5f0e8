/*
 * Serves the shopping-cart screen through two service interfaces. The cart calls go to
 * IShopCartService. The three payment calls at the end go to IPayService with the same arguments
 * as PayModel's methods of the same names. Each method captures its arguments in an onConvert, and
 * ModelHelper.create returns the Observable of the payload type. No fields are kept between calls.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.PayInfo;
import com.calvolor.cvs.bean.PayStatusBean;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IPayService;
import com.calvolor.cvs.net.IShopCartService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public class ShopCartModel implements ShopCartContract.Model {

    /**
     * Takes no arguments; the returned ShopCartListBean is the same type ScanModel.getCartInfo
     * yields.
     */
    @Override
    public Observable<ShopCartListBean> getCartList() {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, ShopCartListBean>() {
            @Override
            public Observable<BaseResult<ShopCartListBean>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.getShopCartList();
            }
        });
    }

    /**
     * Adds by productId alone with no count, unlike ScanModel.addProduct, which also sends
     * productNum.
     */
    @Override
    public Observable<Object> addProduct(final String productId) {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.addProduct(productId);
            }
        });
    }

    /**
     * Like addProduct, only the product id is sent.
     */
    @Override
    public Observable<Object> subProduct(final String productId) {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.subProduct(productId);
            }
        });
    }

    /**
     * productIds is one String, so several ids must be joined by the caller in the form the
     * service expects. chooseType is passed as given.
     */
    @Override
    public Observable<Object> chooseProduct(final String chooseType, final String productIds) {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.chooseProduct(chooseType, productIds);
            }
        });
    }

    /**
     * Takes the same single-string productIds as chooseProduct, so the caller does the joining
     * here too.
     */
    @Override
    public Observable<Object> deleteProduct(final String productIds) {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.deleteProduct(productIds);
            }
        });
    }

    /**
     * Takes longitude before latitude, the reverse of ScanModel's location calls. A caller that
     * swaps them sends the coordinates to the wrong fields.
     */
    @Override
    public Observable<ShopAddressBean> getShopAddrInfo(final String addressId, final String longitude, final String latitude) {

        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, ShopAddressBean>() {
            @Override
            public Observable<BaseResult<ShopAddressBean>> onRestService(IShopCartService iShopCartService) {
                // This forwards in the same order as received, addressId, longitude, latitude, to
                // cartAddressInfo, whose name differs from this method's.
                return iShopCartService.cartAddressInfo(addressId, longitude, latitude);
            }
        });
    }

    /**
     * userCode and vendorId are sent unchanged, and the Object result carries no typed data.
     */
    @Override
    public Observable<Object> shareCount(final String userCode, final String vendorId) {
        return ModelHelper.create(IShopCartService.class, new APIManager.onConvert<IShopCartService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IShopCartService iShopCartService) {
                return iShopCartService.shareCount(userCode,vendorId);
            }
        });
    }


    /**
     * This matches PayModel.getPayPlatform, so a change to that request must be made in both
     * models.
     */
    @Override
    public Observable<PayWayBean> getPayPlatform(final String orderSn, final String orderFrom) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, PayWayBean>() {

            @Override
            public Observable<BaseResult<PayWayBean>> onRestService(IPayService iPayService) {
                return iPayService.getPayPlatform(orderSn, orderFrom);
            }
        });
    }

    /**
     * Same as PayModel.getPayInfo: the map is forwarded without added or checked entries.
     */
    @Override
    public Observable<PayInfo> getPayInfo(final Map<String, String> map) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, PayInfo>() {

            @Override
            public Observable<BaseResult<PayInfo>> onRestService(IPayService iPayService) {
                return iPayService.getPayInfo(map);
            }
        });
    }

    /**
     * Matches PayModel.getPayStatus and takes the same orderSn and orderFrom pair as
     * getPayPlatform above.
     */
    @Override
    public Observable<PayStatusBean> getPayStatus(final String orderSn, final String orderFrom) {
        return ModelHelper.create(IPayService.class, new APIManager.onConvert<IPayService, PayStatusBean>() {

            @Override
            public Observable<BaseResult<PayStatusBean>> onRestService(IPayService iPayService) {
                return iPayService.getPayStatus(orderSn, orderFrom);
            }
        });
    }

}
