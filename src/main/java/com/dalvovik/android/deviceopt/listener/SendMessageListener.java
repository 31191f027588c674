/*
 * Callback interface with send success and send failure methods, neither carrying data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface SendMessageListener {

    void onSendSuccess();

    void onSendFail();
}
