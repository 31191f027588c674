/*
 * Here the User sits directly in data, not under userinfo as in UserInfoResult.
 */
package com.dalvovik.android.network;

public class QueryInfoResult extends BaseResult {
    private User data;

    public User getData() {
        return data;
    }

    @Override
    public String toString() {
        return "QueryInfoResult{" +
                "data=" + data +
                '}';
    }
}
