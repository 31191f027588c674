/*
 * Callback interface with send success and send failure methods only, neither carrying data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface FindDeviceListener {

    void onSendSuccess();

    void onSendFail();
}
