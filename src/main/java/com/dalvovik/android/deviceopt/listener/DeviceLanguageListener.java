/*
 * Callback interface with only success and failure methods, neither carrying data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface DeviceLanguageListener {


    void onSuccess();

    void onFail();
}
