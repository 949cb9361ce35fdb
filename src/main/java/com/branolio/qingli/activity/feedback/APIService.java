/*
 * Declares Retrofit calls whose responses are parsed into CommonResponseBean: a POST that sends a
 * prebuilt feedback body, and a GET that reports device id, app version, package name and click
 * name as query parameters.
 */
package com.branolio.qingli.activity.feedback;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    //意见反馈
    @POST("api/User/Feedback")
    Call<CommonResponseBean> feedBack(@Body RequestBody msg);


    @GET("AppHttpReported")
    Call<CommonResponseBean> report(
            @Query("deviceId") String deviceId,
            @Query("appVersion") String appVersion,
            @Query("pkgName") String pkgName,
            @Query("clickName") String clickName);

}
