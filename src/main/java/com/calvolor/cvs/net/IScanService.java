/*
 * Declares the Retrofit calls behind scan-to-buy. They find shops by name or coordinates, look up
 * a product by barcode within a shop and get its price for a quantity, manage the scan cart (add,
 * subtract, delete, view and count), check out, and create an order. Every call returns an RxJava
 * Observable of BaseResult, which carries the reply parsed into the declared bean type.
 * Form-encoded methods send their arguments as named fields, while cartNumber, hotProduct,
 * getCartInfo and getCartNum send no form body. creatOrder posts whatever keys the caller puts in
 * its map, so field names are not checked here.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.ReSelectStoreBean;
import com.calvolor.cvs.bean.ScanCheckOutBean;
import com.calvolor.cvs.bean.ScanLocBean;
import com.calvolor.cvs.bean.ScanShopBean;
import com.calvolor.cvs.bean.ScavengingGoodsBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Two paths are declared twice. scan/cartNumber is used by both cartNumber and getCartNum.
 * scan/checkout is used by getCheckOutInfo, which sends bagSize, bagNumber and orderRemark, and by
 * checkout, which has no bagNumber. So the method you pick decides which fields are sent and how
 * the reply is parsed. Argument names do not always match field keys: reChooseShop sends shopId
 * under the key storeId. Coordinates are passed as strings with latitude first. productNum is sent
 * as a decimal int, while getProductPromotionInfo takes a boxed Integer that Retrofit leaves out
 * of the form when it is null.
 */
public interface IScanService {
    /**
     * 获取离当前地理地址最近的商店列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("findShopList")
    Observable<BaseResult<List<ScanLocBean>>> findShopList(@Field("shopName") String shopName,
                                                           @Field("latitude") String lat,
                                                           @Field("longitude") String lng);

    /**
     * 重新选择提交订单的商店
     *
     * @param shopId 插件打印机ID
     * @return
     */
    @FormUrlEncoded
    @POST("scan/reChooseShop")
    Observable<BaseResult<List<ReSelectStoreBean>>>
    reChooseShop(@Field("storeId") String shopId);

    /**
     * 查看商品购物车数量
     *
     * @return
     */
    @POST("scan/cartNumber")
    Observable<BaseResult<List<ScanLocBean>>> cartNumber();

    /**
     * 热点产品选择
     *
     * @return
     */
    @POST("hotProduct")
    Observable<BaseResult<Object>> hotProduct();

    /**
     * 查看购物车
     *
     * @return
     */
    @POST("scan/getCartInfo")
    Observable<BaseResult<ShopCartListBean>> getCartInfo();

    /**
     * 加入购物车
     *
     * @param productId 自助机ID、商品ID
     * @param productNum 加入购物车数量
     * @return
     */
    @FormUrlEncoded
    @POST("scan/addProduct")
    Observable<BaseResult<Object>> addProduct(@Field("productId") String productId,
                                              @Field("productNum") int productNum);

    /**
     * 删除购物车
     *
     * @param productId 删除商品ID
     * @return
     */
    @FormUrlEncoded
    @POST("scan/delProduct")
    Observable<BaseResult<List<ScanLocBean>>> delProduct(@Field("productId") String productId);

    /**
     * 减少购物车
     *
     * @param productId 自助机ID、商品ID
     * @param productNum 减少购物车数量
     * @return
     */
    @FormUrlEncoded
    @POST("scan/subProduct")
    Observable<BaseResult<Object>> subProduct(@Field("productId") String productId,
                                              @Field("productNum") int productNum);

    /**
     * 查看当前购物车数量
     *
     * @return
     */
    @POST("scan/cartNumber")
    Observable<BaseResult<Integer>> getCartNum();

    /**
     * 结算选项
     *
     * @param bagSize       自助购，包装带大小：(small | big)
     * @param bagNumber     自助购，包装带数量
     * @param orderRemark   自助购，备注
     * @return
     */
    @FormUrlEncoded
    @POST("scan/checkout")
    Observable<BaseResult<ScanCheckOutBean>> getCheckOutInfo(@Field("bagSize") String bagSize,
                                                             @Field("bagNumber") String bagNumber,
                                                             @Field("orderRemark") String orderRemark);

    /**
     * 提交订单
     *
     * @param params - 参数组合map
     * @return
     */
    @FormUrlEncoded
    @POST("orderSettle/create")
    Observable<BaseResult<OrderSuccessBean>> creatOrder(@FieldMap Map<String, String> params);

    /**
     * 提交
     *
     * @param bagSize       自助购，包装带大小：(small | big)
     * @param orderRemark   自助购，备注
     * @return
     */
    @FormUrlEncoded
    @POST("scan/checkout")
    Observable<BaseResult<List<ScanLocBean>>> checkout(@Field("bagSize") String bagSize,
                                                       @Field("orderRemark") String orderRemark);

    /**
     * 附近的门店
     *
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("scan/nearShop")
    Observable<BaseResult<ScanLocBean>> nearShop(@Field("latitude") String latitude,
                                                 @Field("longitude") String longitude);

    /**
     * 根据Id获取商店信息
     *
     * @param shopId 商店ID
     * @return
     */
    @FormUrlEncoded
    @POST("findShopById")
    Observable<BaseResult<ScanShopBean>> findShopById(@Field("shopId") String shopId);

    /**
     * 根据商店ID，获取商品信息
     *
     * @param upc 商品条形码
     * @param shopId 商店ID
     * @return
     */
    @FormUrlEncoded
    @POST("getProductDetailByUpc")
    Observable<BaseResult<ScavengingGoodsBean>> getProductDetailByUpc(@Field("upc") String upc,
                                                                      @Field("shopId") String shopId);
    /**
     * 根据商店ID，获取商品数量价格
     *
     * @param productId 商品ID
     * @param productNumber 商店Num
     * @return
     */
    @FormUrlEncoded
    @POST("getProductPromotionInfo")
    Observable<BaseResult<ScavengingGoodsBean>> getProductPromotionInfo(@Field("productId") String productId,
                                                                        @Field("productNumber") Integer productNumber);
}
