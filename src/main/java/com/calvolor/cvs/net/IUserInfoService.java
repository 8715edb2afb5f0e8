/*
 * Declares the Retrofit calls for the user's page, details, member code and profile edits.
 * getUserPage, getUserInfo and getMemberCode are GETs with no parameters. upload sends a multipart
 * body made of a description part and a file part that the caller builds, and updateUserInfo posts
 * each map entry as a form field.
 */
package com.calvolor.cvs.net;

import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.UserPageBean;
import com.calvolor.netlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IUserInfoService {

    /**
     * 获取主页信息
     *
     * @return
     */
    @GET("user/main")
    Observable<BaseResult<UserPageBean>> getUserPage();

    /**
     * 主页面--个人信息
     *
     * @return
     */
    @GET("user/detail")
    Observable<BaseResult<UserInfoBean>> getUserInfo();

    /**
     * The reply is typed as Object, so no bean is bound and callers must read the shape of its
     * data themselves.
     */
    @GET("user/dynamicCode")
    Observable<BaseResult<Object>> getMemberCode();

    /**
     * 上传头像接口
     *
     * @param des
     * @param data
     * @return
     */
    @POST("headImg/upload")
    @Multipart
    Observable<BaseResult<String>> upload(@Part("description") RequestBody des,
                                          @Part MultipartBody.Part data);

    /**
     * 根据参数修改用户信息
     *
     * @param param
     * @return
     */
    @POST("user/update")
    @FormUrlEncoded
    Observable<BaseResult<String>> updateUserInfo(@FieldMap Map<String, String> param);
}
