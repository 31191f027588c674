/*
 * Callback interface with one method taking no arguments; the call itself is the signal.
 */
package com.dalvovik.android.deviceopt.listener;

public interface FindPhoneListener {
    void onFindPhone();
}
