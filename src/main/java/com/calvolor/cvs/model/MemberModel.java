/*
 * Collects the member centre's requests over IMemberService. Values, growth and point lists are
 * looked up by phone, while balance, detail info and signIn take no arguments. Each method passes
 * an anonymous onConvert to ModelHelper.create, and the callback calls one service method, adding
 * the captured phone where the signature has one. getMemberValue and getMemberBalance make the
 * same calls as HomeModel, so both screens get the same bean types.
 */
package com.calvolor.cvs.model;

import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;
import com.calvolor.cvs.contract.MemberContract;
import com.calvolor.cvs.helper.ModelHelper;
import com.calvolor.cvs.net.IMemberService;
import com.calvolor.netlibrary.api.APIManager;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public class MemberModel implements MemberContract.Model {

    /**
     * Looks up the member's values by the phone string given; the result type is GrowthScoreValue.
     */
    @Override
    public Observable<GrowthScoreValue> getMemberValue(final String phone) {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, GrowthScoreValue>() {
            @Override
            public Observable<BaseResult<GrowthScoreValue>> onRestService(IMemberService realCenterService) {
                return realCenterService.getMemberValue(phone);
            }
        });
    }

    /**
     * Growth history for the given phone arrives as a List of GrowthValue.
     */
    @Override
    public Observable<List<GrowthValue>> getMemberGrowth(final String phone) {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, List<GrowthValue>>() {
            @Override
            public Observable<BaseResult<List<GrowthValue>>> onRestService(IMemberService realCenterService) {
                return realCenterService.getMemberGrowth(phone);
            }
        });
    }

    /**
     * The contract name getMemberPointSuccess maps to the service's getMemberPoint, and the list
     * holds ScoreValue entries.
     */
    @Override
    public Observable<List<ScoreValue>> getMemberPointSuccess(final String phone) {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, List<ScoreValue>>() {
            @Override
            public Observable<BaseResult<List<ScoreValue>>> onRestService(IMemberService realCenterService) {
                return realCenterService.getMemberPoint(phone);
            }
        });
    }

    /**
     * Sends no arguments and returns a MemberBalanceBean.
     */
    @Override
    public Observable<MemberBalanceBean> getMemberBalance() {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, MemberBalanceBean>() {
            @Override
            public Observable<BaseResult<MemberBalanceBean>> onRestService(IMemberService realCenterService) {
                return realCenterService.getMemberBalance();
            }
        });
    }

    /**
     * No arguments, so nothing in this class picks which member's details are fetched.
     */
    @Override
    public Observable<MemberDetailInfoBean> getMemberDetailInfo() {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, MemberDetailInfoBean>() {
            @Override
            public Observable<BaseResult<MemberDetailInfoBean>> onRestService(IMemberService realCenterService) {
                return realCenterService.getMemberDetailInfo();
            }
        });
    }

    /**
     * Returns a SignOkBean. Each call builds a new request, because nothing here remembers an
     * earlier sign-in.
     */
    @Override
    public Observable<SignOkBean> signIn() {
        return ModelHelper.create(IMemberService.class, new APIManager.onConvert<IMemberService, SignOkBean>() {
            @Override
            public Observable<BaseResult<SignOkBean>> onRestService(IMemberService currencyRestService) {
                return currencyRestService.signIn();
            }
        });
    }

}
