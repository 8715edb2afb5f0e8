/*
 * Supplies the scan flow's server calls on IScanService, covering store lookup by name, location
 * or id, product lookup by UPC, cart quantities and totals, checkout data, store re-selection and
 * order creation. Every method has the same shape. Its arguments are captured by an anonymous
 * onConvert, onRestService forwards them unchanged to the IScanService method of the same name,
 * and ModelHelper.create yields an Observable of the payload type. The model keeps no state, so
 * any order between these calls is set by its callers.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.ReSelectStoreBean;
import com.calvolor.cvs.bean.ScanCheckOutBean;
import com.calvolor.cvs.bean.ScanLocBean;
import com.calvolor.cvs.bean.ScanShopBean;
import com.calvolor.cvs.bean.ScavengingGoodsBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.ScanContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IScanService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ScanModel implements ScanContract.Model {
    /**
     * Latitude and longitude are strings, so their format and precision are the caller's choice.
     * shopName is sent as given, including an empty value.
     */
    @Override
    public Observable<List<ScanLocBean>> findShopList(final String shopName, final String latitude, final String longitude) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, List<ScanLocBean>>() {
            @Override
            public Observable<BaseResult<List<ScanLocBean>>> onRestService(IScanService iScanService) {
                return iScanService.findShopList(shopName, latitude, longitude);
            }
        });
    }

    @Override
    public Observable<ShopCartListBean> getCartInfo() {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ShopCartListBean>() {
            @Override
            public Observable<BaseResult<ShopCartListBean>> onRestService(IScanService iScanService) {
                return iScanService.getCartInfo();
            }
        });
    }

    /**
     * Both upc and shopId are sent, so the lookup is tied to whichever shop id the caller passes.
     */
    @Override
    public Observable<ScavengingGoodsBean> getProductDetailByUpc(final String upc, final String shopId) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScavengingGoodsBean>() {
            @Override
            public Observable<BaseResult<ScavengingGoodsBean>> onRestService(IScanService iScanService) {
                return iScanService.getProductDetailByUpc(upc,shopId);
            }
        });
    }

    /**
     * productNum is sent with productId as an int. This method does not reject zero or negative
     * counts.
     */
    @Override
    public Observable<Object> addProduct(final String productId, final int productNum) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IScanService iScanService) {
                return iScanService.addProduct(productId,productNum);
            }
        });
    }

    /**
     * Mirrors addProduct with the same argument types and the same lack of checks on productNum.
     */
    @Override
    public Observable<Object> subProduct(final String productId, final int productNum) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IScanService iScanService) {
                return iScanService.subProduct(productId,productNum);
            }
        });
    }

    /**
     * Takes no arguments. The Object result leaves callers to cast or ignore whatever the service
     * returns.
     */
    @Override
    public Observable<Object> hotProduct() {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Object>() {
            @Override
            public Observable<BaseResult<Object>> onRestService(IScanService iScanService) {
                return iScanService.hotProduct();
            }
        });
    }

    @Override
    public Observable<Integer> getCartNum() {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, Integer>() {
            @Override
            public Observable<BaseResult<Integer>> onRestService(IScanService iScanService) {
                return iScanService.getCartNum();
            }
        });
    }

    /**
     * Returns a single ScanShopBean for the id, while reChooseShop returns a list.
     */
    @Override
    public Observable<ScanShopBean> findShopById(final String shopId) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScanShopBean>() {
            @Override
            public Observable<BaseResult<ScanShopBean>> onRestService(IScanService iScanService) {
                return iScanService.findShopById(shopId);
            }
        });
    }

    /**
     * The bag size, bag count and remark all travel as strings, so a numeric bag count must be
     * formatted by the caller. An empty remark is passed through as is.
     */
    @Override
    public Observable<ScanCheckOutBean> getCheckOutInfo(final String bagSize, final String bagNumber, final String orderRemark) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScanCheckOutBean>() {
            @Override
            public Observable<BaseResult<ScanCheckOutBean>> onRestService(IScanService iScanService) {
                return iScanService.getCheckOutInfo(bagSize,bagNumber,orderRemark);
            }
        });
    }

    /**
     * Emits a list of ReSelectStoreBean built for storeId.
     */
    @Override
    public Observable<List<ReSelectStoreBean>> reChooseShop(final String storeId) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, List<ReSelectStoreBean>>() {
            @Override
            public Observable<BaseResult<List<ReSelectStoreBean>>> onRestService(IScanService iScanService) {
                return iScanService.reChooseShop(storeId);
            }
        });
    }

    /**
     * productNum is a boxed Integer here, unlike the int in addProduct and subProduct, so a null
     * count can be passed through to the service.
     */
    @Override
    public Observable<ScavengingGoodsBean> getProductPromotionInfo(final String productId, final Integer productNum) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScavengingGoodsBean>() {
            @Override
            public Observable<BaseResult<ScavengingGoodsBean>> onRestService(IScanService iScanService) {
                return iScanService.getProductPromotionInfo(productId,productNum);
            }
        });
    }

    /**
     * The order fields come only from the caller's map. Nothing from the cart or checkout calls is
     * added here.
     */
    @Override
    public Observable<OrderSuccessBean> creatOrder(final Map<String, String> map) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, OrderSuccessBean>() {
            @Override
            public Observable<BaseResult<OrderSuccessBean>> onRestService(IScanService iScanService) {
                return iScanService.creatOrder(map);
            }
        });
    }


    /**
     * Unlike findShopList, this takes no shop name and emits one ScanLocBean rather than a list.
     */
    @Override
    public Observable<ScanLocBean> nearShop(final String latitude, final String longitude) {
        return ModelHelper.create(IScanService.class, new APIManager.onConvert<IScanService, ScanLocBean>() {
            @Override
            public Observable<BaseResult<ScanLocBean>> onRestService(IScanService iScanService) {
                return iScanService.nearShop(latitude,longitude);
            }
        });
    }


}
