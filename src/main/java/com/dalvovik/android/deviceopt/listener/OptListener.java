/*
 * Generic callback interface with only success and failure methods, neither carrying data.
 */
package com.dalvovik.android.deviceopt.listener;

/**
 * 操作类
 */
public interface OptListener {

    void onSuccess();

    void onFail();
}
