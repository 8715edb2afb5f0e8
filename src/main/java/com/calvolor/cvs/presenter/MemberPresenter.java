/*
 * Loads member data from a MemberModel: growth score, growth records, points, balance, detail info
 * and the sign-in result, each delivered to its own view callback. Only the detail-info request
 * uses the loading view, and the isShowDialog flag decides that. The flag starts true and is
 * cleared after the first successful detail load, so later refreshes run without the loading view
 * unless setShowDialog(true) turns it back on.
 */
package com.calvolor.cvs.presenter;

import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;
import com.calvolor.cvs.contract.MemberContract;
import com.calvolor.cvs.model.MemberModel;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.netlibrary.observer.OHObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MemberPresenter extends MemberContract.Presenter {

    /**
     * Read only when getMemberDetailInfo subscribes; written by the setter and by a successful
     * detail load.
     */
    private boolean isShowDialog = true;

    public MemberPresenter(MemberContract.View view) {
        super(view);
    }

    /**
     * Lets the view turn the loading view back on (or off) for the next getMemberDetailInfo call.
     */
    public void setShowDialog(boolean showDialog) {
        this.isShowDialog = showDialog;
    }

    @Override
    public MemberContract.Model initModel() {
        return new MemberModel();
    }

    @Override
    public void getMemberValue(String growthScoreValue) {
        // In this request and the next three, errors are printed after the superclass handling and
        // never passed to the view, and no loading view is shown.
        getModel().getMemberValue(growthScoreValue).subscribe(new OHObserver<GrowthScoreValue>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(GrowthScoreValue s) {
                if (getView() != null && getView() != null) {
                    getView().getMemberValueSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberGrowth(String growthValue) {
        getModel().getMemberGrowth(growthValue).subscribe(new OHObserver<List<GrowthValue>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(List<GrowthValue> s) {
                if (getView() != null && getView() != null) {
                    getView().getMemberGrowthSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberPoint(String score) {
        // The model method named getMemberPointSuccess is the request itself; its list of
        // ScoreValue goes to the view's getMemberPointSuccess.
        getModel().getMemberPointSuccess(score).subscribe(new OHObserver<List<ScoreValue>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(List<ScoreValue> s) {
                if (getView() != null && getView() != null) {
                    getView().getMemberPointSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberBalance() {
        getModel().getMemberBalance().subscribe(new OHObserver<MemberBalanceBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onResultNext(MemberBalanceBean s) {
                if (getView() != null && getView() != null) {
                    getView().getMemberBalanceSuccess(s);
                }
            }
        });
    }

    @Override
    public void getMemberDetailInfo() {
        getModel().getMemberDetailInfo().subscribe(new OHObserver<MemberDetailInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The loading view appears only while isShowDialog is true, so after a first
                // successful load later calls stay silent.
                if (getView() != null && isShowDialog) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // Hides the loading view whatever the flag is, and leaves isShowDialog as it was,
                // so a failed first load shows the loading view again on the next attempt.
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }

            @Override
            public void onResultNext(MemberDetailInfoBean s) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().getMemberDetailInfo(s);
                    // Cleared only after a result was delivered to an attached view; if the view
                    // was gone, the flag stays true.
                    isShowDialog = false;
                }
            }
        });

    }

    @Override
    public void signIn() {
        // onSubscribe and onError do no view work here, so signing in shows no loading view and
        // failures only print the stack trace.
        getModel().signIn().subscribe(new OHObserver<SignOkBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (getView() != null) {
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (getView() != null) {
                }
            }

            @Override
            public void onResultNext(SignOkBean s) {
                // Logs a fixed marker on every result, before the null check, so it also logs when
                // the view is gone.
                LogUtils.i("==SignOkBean==============>");
                if (getView() != null) {
                    getView().signIn(s);
                }
            }
        });
    }
}
