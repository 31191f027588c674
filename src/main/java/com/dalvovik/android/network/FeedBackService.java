/*
 * Retrofit interface with one GET that submits a feedback entry. All eleven values travel as query
 * parameters: the sender, type, title, content, a pics value, and the device's name, number, MAC
 * and version. The raw ResponseBody comes back.
 */
package com.dalvovik.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedBackService {
    @GET("api/api20question/add")
    Call<ResponseBody> sendFeed(@Query("userID") String userID,
                                 @Query("type") String type,
                                 @Query("nickName") String nickName,
                                 @Query("cnumber") String cnumber,
                                 @Query("pics") String pics,
                                 @Query("title") String title,
                                 @Query("content") String content,
                                 @Query("dName") String dName,
                                 @Query("dNumber") String dNumber,
                                 @Query("dMac") String dMac,
                                 @Query("dVersion") String dVersion);
}
