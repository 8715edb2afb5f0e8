/*
 * Submits an order review through IOrderService.commentOrder, wrapped by ModelHelper.create with
 * an anonymous onConvert callback.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.contract.OrderCommentContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IOrderService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

public class OrderCommentModel implements OrderCommentContract.Model {

    /**
     * The three ratings stay ints and go out between orderId and content in signature order. No
     * range check is applied here, so any int, zero or negative included, is forwarded as given.
     */
    @Override
    public Observable<String> commentOrder(final String orderId, final int productQuality, final int afterSaleService, final int deliverySpeed, final String content) {
        return ModelHelper.create(IOrderService.class, new APIManager.onConvert<IOrderService, String>() {
            @Override
            public Observable<BaseResult<String>> onRestService(IOrderService currencyRestService) {
                return currencyRestService.commentOrder(orderId, productQuality, afterSaleService, deliverySpeed, content);
            }
        });
    }
}
