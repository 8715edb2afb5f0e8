/*
 * Declares MVP roles for the category screen. The Model returns the category list and, for a given
 * shop and tag, either goods or card entries, both as lists of GoodsListBean.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.bean.GoodsListBean;

import io.reactivex.Observable;

import java.util.List;

public interface ClassifyContract {
    interface View extends BaseView {
        void showClassifyInfo(List<ClassifyBean> classifyBeans);
        /**
         * One callback serves both getGoodsList and getCardList results because they share
         * GoodsListBean; isCardShop is a String flag the View receives alongside the list to tell
         * which kind it got.
         */
        void showGoodsList(String isCardShop,String tag,List<GoodsListBean> goodsListBeans);
        void refreshComplete(long delay);
        void loadDataFiled();
    }

    interface Model extends BaseModel {
        Observable<List<ClassifyBean>> getClassify();
        Observable<List<GoodsListBean>> getGoodsList(String shopSn, String tag, String indexs,String last);
        /**
         * Takes no last argument, unlike getGoodsList; shopSn, tag and indexs are Strings in both.
         */
        Observable<List<GoodsListBean>> getCardList(String shopSn, String tag, String indexs);
    }

    abstract class Presenter extends BasePresenter<ClassifyContract.View, ClassifyContract.Model> {
        public Presenter(ClassifyContract.View mView) {
            super(mView);
        }

        public abstract void getClassify();
        public abstract void getGoodsList(String shopSn, String tag, String indexs,String last);
        public abstract void getCardList(String shopSn, String tag, String indexs);
    }
}
