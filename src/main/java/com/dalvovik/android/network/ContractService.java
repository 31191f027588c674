/*
 * Retrofit interface for the contact endpoints: save or update a contact, query by user ID, and
 * delete by user ID plus contact number. Each is a GET with query parameters that returns the raw
 * response body.
 */
package com.dalvovik.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContractService {
    //保存或更新联系人
    @GET("api/api20contact/add")
    Call<ResponseBody> saveContract(@Query("userID") String userID,
                                 @Query("name") String name,
                                 @Query("cnumber") String cnumber);
    //通过用户ID查询联系人
    @GET("api/api20contact/findbyuid")
    Call<ResponseBody> queryContract(
            @Query("userID") String userID);
    //删除联系人,联系人电话号码
    @GET("api/api20contact/del")
    Call<ResponseBody> delContract(
            @Query("userID") String userID,
            @Query("cnumber") String cnumber);
}
