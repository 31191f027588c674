package com.dalvovik.android.network;

/**
 * The data part of the login answer.
 */
public class UserInfoResult {
    private User userinfo;

    public User getUserinfo() {
        return userinfo;
    }

    @Override
    public String toString() {
        return "UserInfoResult{" +
                "userinfo=" + userinfo +
                '}';
    }
}
