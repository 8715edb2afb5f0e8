/*
 * Runs a paged product search within one shop. searchProduct gives the page number, page size,
 * shopSn and name keyword to IProductSearchService through ModelHelper.create and returns an
 * Observable of the result list.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.ProductSearchResultBean;
import com.calvolor.cvs.contract.SearchGoodsContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IProductSearchService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class SearchGoodsModel implements SearchGoodsContract.Model {
    /**
     * The arguments pass through unchecked. The first page number is whatever the caller uses, and
     * an empty productNameKey is sent as is.
     */
    @Override
    public Observable<List<ProductSearchResultBean>> searchProduct(final int  currentPageNum, final int pageCount, final String shopSn, final String productNameKey) {
        return ModelHelper.create(IProductSearchService.class, new APIManager.onConvert<IProductSearchService, List<ProductSearchResultBean>>() {
            @Override
            public Observable<BaseResult<List<ProductSearchResultBean>>> onRestService(IProductSearchService iProductSearchService) {
                return iProductSearchService.searchProduct(currentPageNum,pageCount,shopSn,productNameKey);
            }
        });
    }
}
