/*
 * Runs the balance screen's requests through BalanceModel: binding a card, loading recharge
 * options, balance history, the current balance, and starting a recharge. Every method takes an
 * int tag that it returns unchanged to handlerView or handlerError, so one view can route several
 * kinds of result through the same two callbacks. Each request shows the loading view when
 * subscribed and hides it on success or failure, and each step first checks that a view is still
 * attached.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.bean.BalanceDetailBean;
import com.calvolor.cvs.bean.BalanceRechargeBean;
import com.calvolor.cvs.bean.RechargeBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.model.BalanceModel;
import com.calvolor.netlibrary.exception.ApiException;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BalancePresenter extends BalanceContract.Presenter{


    public BalancePresenter(BalanceContract.View view) {
        super(view);
    }

    @Override
    public BalanceContract.Model initModel() {
        return new BalanceModel();
    }

    @Override
    public void bindCard(final int tag, String cardCode, String accountPwd) {
        getModel().bindCard(cardCode, accountPwd).
                subscribe(new OHObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null)
                            getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(Object o) {
                        if (getView() != null) {
                            getView().hideLoadingView();
                            getView().handlerView(tag, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().hideLoadingView();
                            // server-side errors go to the view, everything else to the default handling
                            if (e instanceof ApiException) {
                                String msg = ((ApiException) e).message;
                                getView().handlerError(tag, msg);
                            }else {
                                super.onError(e);
                            }
                        }
                    }
                });
    }

    @Override
    public void getRechargeList(final int tag) {
        getModel().getRechargeList().
                subscribe(new OHObserver<List<RechargeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null)
                            getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(List<RechargeBean> o) {
                        if (getView() != null) {
                            getView().hideLoadingView();
                            getView().handlerView(tag, o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void getBalanceDetail(final int tag, String currentPageNum, String pageCount) {
        getModel().getBalanceDetail(tag, currentPageNum,pageCount).
                subscribe(new OHObserver<List<BalanceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null)
                            getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(List<BalanceDetailBean> o) {
                        if (getView() != null) {
                            getView().hideLoadingView();
                            // A null list is dropped: loading is hidden but handlerView is not
                            // called, so the view keeps what it showed before.
                            if (o != null)
                                getView().handlerView(tag, o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                            getView().handlerError(tag, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getUserBalance(final int tag) {
        getModel().getUserBalance().
                subscribe(new OHObserver<BalanceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null)
                            getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(BalanceBean o) {
                        if (getView() != null) {
                            getView().hideLoadingView();
                            if (o != null)
                                getView().handlerView(tag, o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void recharge(final int tag, String productCode) {
        getModel().recharge(productCode).
                subscribe(new OHObserver<BalanceRechargeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (getView() != null)
                            getView().showLoadingView();
                    }

                    @Override
                    public void onResultNext(BalanceRechargeBean o) {
                        if (getView() != null) {
                            getView().hideLoadingView();
                            if (o != null)
                                getView().handlerView(tag, o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingView();
                        }
                    }
                });
    }
}
