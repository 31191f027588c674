/*
 * Retrofit interface for health data. One POST pushes a prebuilt request body, and four GETs fetch
 * walk, sleep, rate and blood records for a user. The four queries share the userID, dtime and
 * days parameters and return the raw ResponseBody for the caller to parse.
 */
package com.dalvovik.android.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HealthService {
    //同步数据
    @POST("api/api20health/saveht")
    Call<ResponseBody> saveData(@Body RequestBody request);
    //下载体测数据
    @GET("api/api20walk/find")
    Call<ResponseBody> queryStep(@Query("userID") String userID,
                                  @Query("dtime") String dtime,
                                  @Query("days") String days);
    /**
     * Same three parameters as queryStep; only the endpoint path differs.
     */
    @GET("api/api20sleep/find")
    Call<ResponseBody> querySleep(@Query("userID") String userID,
                                 @Query("dtime") String dtime,
                                 @Query("days") String days);
    @GET("api/api20rate/find")
    Call<ResponseBody> queryRate(@Query("userID") String userID,
                                 @Query("dtime") String dtime,
                                 @Query("days") String days);
    @GET("api/api20blood/find")
    Call<ResponseBody> queryBp(@Query("userID") String userID,
                                 @Query("dtime") String dtime,
                                 @Query("days") String days);
}
