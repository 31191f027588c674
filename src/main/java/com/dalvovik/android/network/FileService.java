/*
 * Retrofit interface that uploads one file as a multipart POST part and returns the raw response
 * body.
 */
package com.dalvovik.android.network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileService {
    @Multipart
    //上传 一个图片
    @POST("api/common/upload")
    Call<ResponseBody> uploadFile(
            @Part MultipartBody.Part file

    );

}
