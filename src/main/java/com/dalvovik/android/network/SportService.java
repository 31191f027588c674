/*
 * Retrofit interface that POSTs a prebuilt body to save sport records and fetches a user's records
 * by userID with a GET.
 */
package com.dalvovik.android.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SportService {
    //同步运动记录
    @POST("api/api20sport/add")
    Call<ResponseBody> saveSport(@Body RequestBody request);
    //查询运动记录
    @GET("api/api20sport/find")
    Call<ResponseBody> querySport(
            @Query("userID") String userID);

}
