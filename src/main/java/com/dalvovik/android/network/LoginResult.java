/*
 * BaseResult wrapper whose data holds the UserInfoResult of a login reply.
 */
package com.dalvovik.android.network;

public class LoginResult extends BaseResult {
    private UserInfoResult data;

    public UserInfoResult getData() {
        return data;
    }

    public void setData(UserInfoResult data) {
        this.data = data;
    }
}
