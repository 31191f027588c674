/*
 * Callback interface with success, failure and a report of a boolean enabled flag.
 */
package com.dalvovik.android.deviceopt.listener;

public interface NightTurnListener {

    void onFail();

    void onSuccess();

    void onNightTurn(boolean isEnable);
}
