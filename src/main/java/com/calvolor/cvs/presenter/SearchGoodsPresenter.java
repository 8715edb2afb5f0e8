/*
 * Runs paged product searches for one shop through SearchGoodsModel. Each result list goes to
 * SearchGoodsContract.View, and the refresh is closed with the request's start time.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.ProductSearchResultBean;
import com.calvolor.cvs.contract.SearchGoodsContract;
import com.calvolor.cvs.model.SearchGoodsModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class SearchGoodsPresenter extends SearchGoodsContract.Presenter{
    public SearchGoodsPresenter(SearchGoodsContract.View view) {
        super(view);
    }

    @Override
    public SearchGoodsContract.Model initModel() {
        return new SearchGoodsModel();
    }

    @Override
    public void searchProduct(int currentPageNum, int pageCount, String shopSn, String productNameKey) {
        // This timestamp is taken before the request starts. The same value reaches
        // refreshComplete on both the success path and the error path.
        final long cutTime=System.currentTimeMillis();
        getModel().searchProduct(currentPageNum,pageCount,shopSn,productNameKey).subscribe(new OHObserver<List<ProductSearchResultBean>>() {
            @Override
            public void onError(Throwable e) {
                // On error, noGoodsList runs before the refresh is closed. super.onError is not
                // called.
                if(getView()!=null){
                    getView().noGoodsList();
                    getView().refreshComplete(cutTime);
                }
            }

            @Override
            public void onResultNext(List<ProductSearchResultBean> productSearchResultBeen) {
                if(getView()!=null){
                    getView().getGoodsList(productSearchResultBeen);
                    getView().refreshComplete(cutTime);
                }
            }
        });
    }
}
