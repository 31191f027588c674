/*
 * Retrofit interface for the link between a user and a family member identified by fuID: add it
 * with a remark, edit the remark, or delete it. The link can also be looked up from either side,
 * by the user's ID or by fuID, and every call is a GET returning the raw body.
 */
package com.dalvovik.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FamilyService {
    @GET("api/api20focus/add")
    Call<ResponseBody> addFamily(@Query("userID") String userID,
                                 @Query("fuID") String fuid,
                                 @Query("remark") String remark);
    @GET("api/api20focus/del")
    Call<ResponseBody> delFamily(
            @Query("userID") String userID,
            @Query("fuID") String fuid);
    @GET("api/api20focus/edit")
    Call<ResponseBody> editFamily(
            @Query("userID") String userID,
            @Query("fuID") String fuid,
            @Query("remark") String remark);

    @GET("api/api20focus/findbyuid")
    Call<ResponseBody> queryFamily(@Query("userID") String userID);

    @GET("api/api20focus/findbyfuid")
    Call<ResponseBody> queryFollower(@Query("fuID") String fuID);
}
