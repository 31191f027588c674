/*
 * Callback interface shaped like ClassicScanListener, but found devices arrive as BleDevice model
 * objects.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.deviceopt.model.BleDevice;

public interface DeviceScanListener {

    void onScanStart();

    void onScanCancel();

    void onScanStop();

    void onDeviceFond(BleDevice device);
}
