/*
 * Callback interface offering just two methods with no arguments: success and failure.
 */
package com.dalvovik.android.deviceopt.listener;

public interface MusicStatusListener {

    void onSuccess();

    void onFail();
}
