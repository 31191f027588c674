/*
 * Callback interface whose success method carries a String address, while failure carries nothing.
 */
package com.dalvovik.android.deviceopt.listener;

public interface EarAddressListener {

    void onSuccess(String address);

    void onFail();
}
