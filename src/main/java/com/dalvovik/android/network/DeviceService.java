/*
 * Retrofit interface for device endpoints: saving a device's details against a user, listing and
 * deleting a user's devices, and looking up firmware update info by device number and version
 * code. Every call is a GET whose arguments go as query strings, and each returns the unparsed
 * ResponseBody for the caller to decode.
 */
package com.dalvovik.android.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceService {
    //同步设备
    @GET("api/api20device/savedev")
    Call<ResponseBody> saveDevice(@Query("userID") String userID,
                                  @Query("deviceName") String deviceName,
                                  @Query("deviceMac") String deviceMac,
                                  @Query("deviceNum") String deviceNum,
                                  @Query("bindTime") String bindTime,
                                  @Query("versionCode") String versionCode,
                                  @Query("versionStr") String versionStr);
    //查询所有设备
    @GET("api/api20device/find")
    Call<ResponseBody> queryDevice(
            @Query("userID") String userID);
    //删除设备
    @GET("api/api20device/del")
    Call<ResponseBody> delDevice(
            @Query("userID") String userID);
    //查询固件升级信息
    @GET("api/api20otainfo/search")
    Call<ResponseBody> queryOta(
            @Query("deviceNum") String deviceNum,
            @Query("versionCode") String versionCode);


}
