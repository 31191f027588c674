/*
 * Callback interface with success and failure methods that carry no data, and nothing more.
 */
package com.dalvovik.android.deviceopt.listener;

public interface SettingFullSyncListener {

    void onSuccess();

    void onFail();
}
