/*
 * Loads the category list and paged product lists through IClassifyService. getGoodsList and
 * getCardList both return GoodsListBean lists, and getCardList omits the combo flag. Every call is
 * wrapped by ModelHelper so that its results arrive on the main thread.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.bean.GoodsListBean;
import com.calvolor.cvs.contract.ClassifyContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IClassifyService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class ClassifyModel implements ClassifyContract.Model {
    @Override
    public Observable<List<ClassifyBean>> getClassify() {
        // Takes no arguments, and all categories arrive as one List emission.
        return ModelHelper.create(IClassifyService.class, new APIManager.onConvert<IClassifyService, List<ClassifyBean>>() {
            @Override
            public Observable<BaseResult<List<ClassifyBean>>> onRestService(IClassifyService iClassifyService) {
                return iClassifyService.getClassify();
            }
        });
    }

    @Override
    public Observable<List<GoodsListBean>> getGoodsList(String proTypeCode, String isComboProduct, String currentPageNum, String pageCount) {
        // Every argument, including the combo flag and paging, is a String, so numbers are
        // formatted by the caller; for example, page 1 with 20 items is sent as "1" and "20", in
        // the order type code, combo flag, page, count.
        return ModelHelper.create(IClassifyService.class, new APIManager.onConvert<IClassifyService, List<GoodsListBean>>() {
            @Override
            public Observable<BaseResult<List<GoodsListBean>>> onRestService(IClassifyService iClassifyService) {
                return iClassifyService.getGoodsList(proTypeCode,isComboProduct,currentPageNum,pageCount);
            }
        });
    }

    @Override
    public Observable<List<GoodsListBean>> getCardList(String proTypeCode, String currentPageNum, String pageCount) {
        // Same paging scheme as getGoodsList but without isComboProduct, and it calls the
        // service's getCardList.
        return ModelHelper.create(IClassifyService.class, new APIManager.onConvert<IClassifyService, List<GoodsListBean>>() {
            @Override
            public Observable<BaseResult<List<GoodsListBean>>> onRestService(IClassifyService iClassifyService) {
                return iClassifyService.getCardList(proTypeCode,currentPageNum,pageCount);
            }
        });
    }
}
