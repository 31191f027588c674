/*
 * Callback interface whose single method reports a status as a plain int.
 */
package com.dalvovik.android.deviceopt.listener;

public interface EarPairStatusListener {

    void onStatusChange(int status);
}
