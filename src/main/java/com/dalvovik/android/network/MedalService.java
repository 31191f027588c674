/*
 * Retrofit interface to save and query badges. saveMedal is overloaded: one version sends userID,
 * type and time as GET query values, and the other POSTs a prebuilt body to the same add path.
 */
package com.dalvovik.android.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MedalService {
    //保存徽章
    @GET("api/api20medal/add")
    Call<ResponseBody> saveMedal(@Query("userID") String userID,
                                 @Query("type") String type,
                                 @Query("time") String time);
    @POST("api/api20medal/add")
    Call<ResponseBody> saveMedal(@Body RequestBody request);

    //查询徽章
    @GET("api/api20medal/find")
    Call<ResponseBody> queryMedal(
            @Query("userID") String userID);
}
