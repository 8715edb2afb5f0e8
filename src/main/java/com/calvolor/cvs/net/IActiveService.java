package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.ActiveBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 活动service
 */
public interface IActiveService {
    /**
     * 获取楼层活动
     */
    @FormUrlEncoded
    @POST("act/index")
    Observable<BaseResult<ActiveBean>> getActive(@Field("floorId") String floorId, @Field("positionId") String positionId);
}
