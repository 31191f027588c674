/*
 * Retrofit call that GETs whatever absolute URL it is given and hands back the raw, unparsed
 * response body.
 */
package com.dalvovik.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming // 大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Call<ResponseBody> download(@Url String url);
}
