/*
 * Loads product categories and paged goods or card lists through ClassifyModel. getGoodsList and
 * getCardList both end in showGoodsList, echoing back the category code and page number the caller
 * asked for, and both pass the request start time to refreshComplete on success. A failure in any
 * of the three requests calls loadDataFiled when a view is attached.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.bean.GoodsListBean;
import com.calvolor.cvs.contract.ClassifyContract;
import com.calvolor.cvs.model.ClassifyModel;
import com.calvolor.netlibrary.observer.OHObserver;

import java.util.List;

public class ClassifyPresenter extends ClassifyContract.Presenter{
    public ClassifyPresenter(ClassifyContract.View view) {
        super(view);
    }

    @Override
    public ClassifyContract.Model initModel() {
        return new ClassifyModel();
    }

    @Override
    public void getClassify() {
        // Category failures run both OHObserver's default handling and the error view manager, and
        // the error view manager runs even when no view is attached.
        getModel().getClassify()
                .subscribe(new OHObserver<List<ClassifyBean>>() {
                    @Override
                    public void onResultNext(List<ClassifyBean> classifyBeen) {
                        if (getView()==null)return;
                        getView().showClassifyInfo(classifyBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView()!=null)
                            getView().loadDataFiled();
                        getErrorViewManager().handleException(e);
                    }
                });
    }

    @Override
    public void getGoodsList(final String proTypeCode,String isComboProduct,
                             final String currentPageNum,String pageCount) {
        // Start time of this page load, read by the success callback for refreshComplete; the
        // failure path does not use it.
        final long nowTime = System.currentTimeMillis();
        getModel().getGoodsList(proTypeCode,isComboProduct,
                currentPageNum,pageCount)
                .subscribe(new OHObserver<List<GoodsListBean>>() {
                    @Override
                    public void onResultNext(List<GoodsListBean> goodsListBeen) {
                        if (getView()==null) return;
                        getView().hideLoadingView();
                        // The category code and page number come from the call rather than the
                        // response, so results are tagged with what was requested.
                        getView().showGoodsList(proTypeCode,currentPageNum,goodsListBeen);
                        getView().refreshComplete(nowTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null)return;
                        getView().loadDataFiled();
                    }
                });
    }

    @Override
    public void getCardList(final String proTypeCode,final String currentPageNum, String pageCount) {
        final long nowTime = System.currentTimeMillis();
        getModel().getCardList(proTypeCode,currentPageNum,pageCount)
                .subscribe(new OHObserver<List<GoodsListBean>>() {
                    @Override
                    public void onResultNext(List<GoodsListBean> cardBeans) {
                        if (getView()==null) return;
                        getView().hideLoadingView();
                        getView().showGoodsList(proTypeCode,currentPageNum, cardBeans);
                        getView().refreshComplete(nowTime);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null)return;
                        getView().loadDataFiled();
                    }
                });
    }
}
