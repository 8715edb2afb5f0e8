package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.OrderBean;
import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IOrderService {
    /**
     * 获取订单列表
     *
     * @param status
     * @param currentPage
     * @param pageCount
     * @return
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResult<OrderBean>> getOrderList(
            @Field("orderSearchStatus") int status,
            @Field("currentPageNum") int currentPage,
            @Field("pageCount") int pageCount
    );

    /**
     * 评价订单
     *
     * @param orderId
     * @param prodQuality
     * @param serviceQuality
     * @param delivSpeed
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("commentOrder")
    Observable<BaseResult<String>> commentOrder(
            @Field("orderId") String orderId,
            @Field("productQuality") int prodQuality,
            @Field("afterSaleService") int serviceQuality,
            @Field("deliverySpeed") int delivSpeed,
            @Field("content") String content
    );

    /**
     * 删除订单
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseResult<Object>> deleteOrder(@Field("orderId") String orderId);

    /**
     * 自提订单
     *
     * @param orderSn 订单id
     * @param width   自提机纸张宽度
     * @param dpi     自提机纸张分辨率
     * @param fs      自提机纸张打印字号
     * @param ft      打印文件类型
     * @return
     */
    @FormUrlEncoded
    @POST("order/pickup")
    Observable<BaseResult<Object>> pickUpOrder(
            @Field("orderSn") String orderSn,
            @Field("width") String width,
            @Field("dpi") String dpi,
            @Field("fontSize") String fs,
            @Field("fileType") String ft
    );

    /**
     * 再来一单
     *
     * @param orderSn 订单sn
     * @return
     */
    @FormUrlEncoded
    @POST("order/again")
    Observable<BaseResult<Object>> oneMoreOrder(@Field("orderSn") String orderSn);

    /**
     * 取消未支付的订单
     *
     * @param orderSn 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseResult<String>> cancleOrder(@Field("orderSn") String orderSn);

    /**
     * 订单详情
     *
     * @param orderSn 订单sn
     * @return
     */
    @FormUrlEncoded
    @POST("order/detail")
    Observable<BaseResult<OrderDetailBean>> getOrderDetail(@Field("orderSn") String orderSn);

    /**
     * 确认订单
     *
     * @param orderSn 订单sn
     * @return
     */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<BaseResult<String>> confirmOrder(@Field("orderSn") String orderSn);
}
