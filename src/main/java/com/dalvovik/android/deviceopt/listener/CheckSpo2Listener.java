/*
 * Callback interface with success and failure methods that carry no data, plus an int status
 * report.
 */
package com.dalvovik.android.deviceopt.listener;

public interface CheckSpo2Listener {

    void onSuccess();

    void onFail();

    void onStatus(int status);
}
