/*
 * Callback interface; success carries an int state, failure carries no data.
 */
package com.dalvovik.android.deviceopt.listener;

public interface EarStateListener {

    void onSuccess(int state);

    void onFail();
}
