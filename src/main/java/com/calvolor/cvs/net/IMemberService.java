package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 会员服务Service
 */
public interface IMemberService {

    /**
     * 获取会员详细信息
     */
    @POST("user/member/info")
    Observable<BaseResult<MemberDetailInfoBean>> getMemberDetailInfo();

    /**
     * 获取会员余额
     */
    @POST("user/balance")
    Observable<BaseResult<MemberBalanceBean>> getMemberBalance();

    /**
     * 获取成长值明细
     */
    @FormUrlEncoded
    @POST("user/getGrowthChangeLog")
    Observable<BaseResult<List<GrowthValue>>> getMemberGrowth(@Field("phone") String phone);

    /**
     * 获取积分明细
     */
    @FormUrlEncoded
    @POST("user/getScoreChangeLog")
    Observable<BaseResult<List<ScoreValue>>> getMemberPoint(@Field("phone") String phone);

    /**
     * 获取成长值、积分具体数值
     */
    @FormUrlEncoded
    @POST("user/getUserLevel")
    Observable<BaseResult<GrowthScoreValue>> getMemberValue(@Field("phone") String phone);


    /**
     * 签到领取成长值
     */
    @POST("activity/signIn")
    Observable<BaseResult<SignOkBean>> signIn();
}
