/*
 * Declares a form-encoded POST that searches one shop's products by a name key, one page at a
 * time, and returns the result list wrapped in BaseResult as an RxJava Observable.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.ProductSearchResultBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IProductSearchService {
    @FormUrlEncoded
    @POST("findProductByMongo")
    Observable<BaseResult<List<ProductSearchResultBean>>>
    searchProduct(@Field("currentPageNum")int currentPage,
                  @Field("pageCount")int pageCount,
                  @Field("shopSn")String shopId,
                  @Field("productNameKey")String productName);
}
