package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.FeedBackBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 意见反馈相关Service
 */
public interface IIdeaService {

    /**
     * 获取类型列表
     */
    @GET("user/getFeedback")
    Observable<BaseResult<FeedBackBean>> getFeedBack();

    /**
     * 提交反馈意见
     */
    @FormUrlEncoded
    @POST("user/addFeedback")
    Observable<BaseResult<String>> putFeed(@FieldMap Map<String, String> map);
}
