/*
 * Callback interface with success, failure and a report of an int time value.
 */
package com.dalvovik.android.deviceopt.listener;

public interface ScreenLightTimeListener {

    void onSuccess();

    void onFail();

    void onScreenLightTime(int time);
}
