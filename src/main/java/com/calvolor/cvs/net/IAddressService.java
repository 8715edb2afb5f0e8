/*
 * Declares the shipping address requests for listing, adding, deleting and updating, where add and
 * update send a caller-built map of form fields.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 收货地址Service
 */
public interface IAddressService {

    @GET("address/list")
    Observable<BaseResult<List<AddressBean>>> getAllAddress();

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<BaseResult<String>> addAddress(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseResult<String>> deleteAddress(@Field("id") String id);

    @FormUrlEncoded
    @POST("address/update")
    Observable<BaseResult<String>> updateAddress(@FieldMap Map<String, String> map);
}
