/*
 * OkHttp interceptor that copies each outgoing request, adds a Cookie header built from the user
 * info that DataManager holds, and passes the copy on down the chain.
 */
package com.dalvovik.android.network;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.user.model.UserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        //生成cookies
        StringBuffer cookie = new StringBuffer();
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if(userInfo != null){
            // Builds uid=<id>;token=<token>, so ID 7 and token ab give uid=7;token=ab. With no
            // user info the header is still added, but nothing is appended to it.
            cookie.append("uid=");
            cookie.append(userInfo.getUserID());
            cookie.append(";token=");
            cookie.append(userInfo.getUserToken());
        }
        //请求的时候携带cookies
        builder.addHeader("Cookie", cookie.toString());

        return chain.proceed(builder.build());
    }
}
