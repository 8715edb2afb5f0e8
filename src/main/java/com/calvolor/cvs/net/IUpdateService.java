/*
 * Declares a body-less POST to appVersion whose reply is parsed into UpdateBean.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.UpdateBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface IUpdateService {
    @POST("appVersion")
    Observable<BaseResult<UpdateBean>> getUpdateInfo();
}
