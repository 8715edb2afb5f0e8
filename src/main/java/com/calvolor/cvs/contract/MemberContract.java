/*
 * Declares the three roles for member account screens. The Model returns RxJava Observables of
 * member beans, and the View's callbacks accept those same bean types. The abstract Presenter is
 * constructed from a View and typed on both through BasePresenter. Every Presenter trigger returns
 * void, so results can reach the View only through its callbacks.
 */
package com.calvolor.cvs.contract;

import com.calvolor.cvs.base.BaseModel;
import com.calvolor.cvs.base.BasePresenter;
import com.calvolor.cvs.base.BaseView;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 会员相关契约
 */
public interface MemberContract {
    interface Model extends BaseModel {
        Observable<MemberDetailInfoBean> getMemberDetailInfo();

        /**
         * Takes a date string, while the matching Presenter method names its argument year; the
         * expected format is left to implementations.
         */
        Observable<List<GrowthValue>> getMemberGrowth(String date);

        Observable<List<ScoreValue>> getMemberPointSuccess(String date);

        Observable<MemberBalanceBean> getMemberBalance();

        Observable<GrowthScoreValue> getMemberValue(String date);

        Observable<SignOkBean> signIn();
    }

    /**
     * View and Model here resolve to this contract's nested interfaces, because member types are
     * in scope inside the enclosing interface.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void getMemberDetailInfo();

        public abstract void getMemberGrowth(String year);

        public abstract void getMemberPoint(String year);

        public abstract void getMemberBalance();

        public abstract void getMemberValue(String year);

        public abstract void signIn();
    }

    interface View extends BaseView {
        void getMemberDetailInfo(MemberDetailInfoBean detailInfoBean);

        void getMemberBalanceSuccess(MemberBalanceBean balanceBean);

        void getMemberGrowthSuccess(List<GrowthValue> data);

        void getMemberPointSuccess(List<ScoreValue> data);

        void getMemberValueSuccess(GrowthScoreValue value);

        void signIn(SignOkBean bean);
    }
}
