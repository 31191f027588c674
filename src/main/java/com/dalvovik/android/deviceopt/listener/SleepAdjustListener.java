/*
 * Callback interface with only send success and send failure methods, neither carrying data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface SleepAdjustListener {

    void onSendSuccess();

    void onSendFail();
}
