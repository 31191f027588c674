/*
 * Callback reporting a request's start, success text, failure message or network error.
 */
package com.dalvovik.android.network;

public interface HttpCallBack {
    void onStart();

    void onSuccess(String info);

    void onFail(String message);

    void onNetWorkError();

}
