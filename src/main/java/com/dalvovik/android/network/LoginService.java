/*
 * Retrofit interface for account endpoints: sending a verification code, registering, logging in,
 * resetting the password, and reading or updating the user's profile and body metrics. Every one
 * of its nine methods is a GET that sends its arguments as query parameters and returns the raw
 * ResponseBody.
 */
package com.dalvovik.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginService {
    /**
     * The event value is sent as given alongside the mobile number; nothing here checks it.
     */
    @GET("api/sms/send")
    Call<ResponseBody> sendVerCode(@Query("mobile") String mobile,
                                      @Query("event") String event);
    @GET("api/user/register")
    Call<ResponseBody> register(@Query("mobile") String mobile,
                                   @Query("password") String password,
                                   @Query("code") String code,
                                   @Query("group_id") String group_id,
                                   @Query("username") String username,
                                   @Query("email") String email);

    /**
     * Login takes a generic account value rather than a mobile, with the plain password argument.
     */
    @GET("api/user/login")
    Call<ResponseBody> login(@Query("account") String account,
                             @Query("password") String password);

    /**
     * The mobile picks the account, and the new password is sent under newpassword with the
     * captcha.
     */
    @GET("api/user/resetpwd")
    Call<ResponseBody> resetPwd(@Query("mobile") String mobile,
                                @Query("newpassword") String newpassword,
                                @Query("captcha") String captcha);
    //用户基本信息设置
    @GET("api/user/profileoth")
    Call<ResponseBody> updateInfo(@Query("gender") String gender,
                                @Query("birthday") String birthday,
                                @Query("nickname") String nickname);

    //用户身高体重及目标设置
    @GET("api/api20user/saveua")
    Call<ResponseBody> updateOther(@Query("userID") String userID,
                                  @Query("height") String height,
                                  @Query("weight") String weight,
                                  @Query("stepgoal") String stepgoal,
                                  @Query("caloricgoal") String caloricgoal);

    /**
     * Shares the profileoth path with updateInfo but sends only avatar. Like updateInfo it carries
     * no userID, unlike updateOther, which names the user explicitly.
     */
    @GET("api/user/profileoth")
    Call<ResponseBody> updateAvatar(@Query("avatar") String avatar);

    /**
     * queryInfo hits finduser and queryOther hits find, two separate paths that both take only
     * userID.
     */
    @GET("api/api20user/finduser")
    Call<ResponseBody> queryInfo(@Query("userID") String userID);

    @GET("api/api20user/find")
    Call<ResponseBody> queryOther(@Query("userID") String userID);


}
