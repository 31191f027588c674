/*
 * Callback interface with success, failure and a report of an int type value.
 */
package com.dalvovik.android.deviceopt.listener;

public interface ScreenLightListener {

    void onSuccess();

    void onFail();

    void onScreenLight(int type);
}
