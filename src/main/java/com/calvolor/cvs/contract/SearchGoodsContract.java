/*
 * Product search roles: the Model returns an Observable list of results selected by page index,
 * page size, keyword and sort string. The View receives the list, a no-results call, or
 * refreshComplete.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.ProductSearchResultBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索商品相关契约
 */
public interface SearchGoodsContract {
    interface Model extends BaseModel {
        Observable<List<ProductSearchResultBean>> searchProduct(int PageIndex, int PageSize, String key, String sort);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void searchProduct(int PageIndex, int PageSize, String key, String sort);
    }

    interface View extends BaseView {
        void getGoodsList(List<ProductSearchResultBean> list);

        /**
         * A separate empty-result callback; whether an empty list goes here or to getGoodsList is
         * decided by the implementation.
         */
        void noGoodsList();

        void refreshComplete(long i);
    }
}
