/*
 * Callback interface; success carries an int status, failure carries no data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface SilenceOtaStatusListener {

    void onFail();

    void onSuccess(int status);
}
