/*
 * Callback interface receiving two int values, left then right, in a single call.
 */
package com.dalvovik.android.deviceopt.listener;

public interface EarStatusListener {

    void onEarStatus(int isHasLeftEar, int isHasRightEar);
}
