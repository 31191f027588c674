/*
 * Callback interface; success carries an int version, failure carries no data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface SilenceUpgradeListener {

    void onSuccess(int version);

    void onFail();
}
