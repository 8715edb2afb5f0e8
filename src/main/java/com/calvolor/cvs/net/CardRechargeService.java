/*
 * Declares one GET request to address/list, the same path IAddressService.getAllAddress uses,
 * which returns a list of AddressBean.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * @description: 服务卡类型
 */
public interface CardRechargeService {

    @GET("address/list")
    Observable<BaseResult<List<AddressBean>>> getCardInfo();
}
